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
    void setTimestamps(final long[] timestamps);
    void logAdEventDetailed(final int eventId, final String adType, final Object data1, final Object data2, final ObjectMap<String, Object> dataMap);
    void setAdLevel(final int level);
    void onAdClosed();
    void onAdOpened();
    float getAdScale();
    
    void showEntranceButton2(final int type, final String callbackTag, final String accountName, final String extra);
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
    void hideBannerDelayed(int delaySeconds);
    void requestAd(AdPointId pointId);
    void hideBannerByName(String adType);
    void showBannerAt(AdPointId pointId);
    void hideBannerAt(AdPointId pointId);
    ObjectMap<String, Object> getAdExtras();
    void showNativeAdAt(AdPointId pointId);
    void showInterstitialDelayed(int delaySeconds);
    void showEntranceButton(EntranceButtonType buttonType);
    String getAdUnitId();
    void logEvent(String eventName);
    long getLastAdTime();
    void setListener(GameEventListener listener);
    void showInterstitialByName(String adType);
}
