package com.draranex.platform;

import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.core.AdPointId;

public interface AdManager {
    void initAds();
    void loadRewardVideo();
    boolean isRewardReady();
    void showRewardVideo();
    
    void showSplashAd();

    void showNativeAd();
    
    void showBanner();
    void setTimestamps(final long[] pattern);
    void logAdEventDetailed(final int eventType, final String key, final Object value1, final Object value2, final ObjectMap<String, Object> extras);
    void setAdLevel(final int crossId);
    void onAdClosed();
    void onAdOpened();
    float getAdScale();
    
    void showEntranceButton2(final int accountType, final String orderKey, final String accountName, final String extra);
    void showInterstitial();
    void getLastAdTimeAt(AdPointId pointId);
    void clearAdCache();
    
    boolean getFlag(final String key, final boolean defaultValue);
    void hideBanner();
    void resetAds();
    void preloadAds();
    void pauseAds();
    void destroyAds();


    void loadRewardVideoAt(AdPointId pointId);
    boolean canShowInterstitial(AdPointId pointId);
    void loadOpenAdAt(AdPointId pointId);
    void hideBannerDelayed(int fromType);
    void requestAd(AdPointId pointId);
    void hideBannerByName(String shareTitle);
    void showBannerAt(AdPointId pointId);
    void hideBannerAt(AdPointId pointId);
    ObjectMap<String, Object> getAdExtras();
    void showNativeAdAt(AdPointId pointId);
    void showInterstitialDelayed(int crossId);
    void showEntranceButton(EntranceButtonType buttonType);
    String getAdUnitId();
    void logEvent(String rewardData);
    long getLastAdTime();
    void setListener(GameEventListener listener);
    void showInterstitialByName(String language);
}
