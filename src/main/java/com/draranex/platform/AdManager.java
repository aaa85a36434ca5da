/*
 * Declares the platform services the game core calls: ad loading and showing keyed by AdPointId,
 * sharing, cross-promotion, cash-out dialogs, mail and legal pages, device and network queries,
 * analytics and vibration. setListener accepts the GameEventListener whose callbacks cover share
 * detail, cross promotion, cash-out account, reward confirmation, video result and server time.
 * GameEventBridge in this package implements that listener.
 */
package com.draranex.platform;

import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.core.AdPointId;

public interface AdManager {
    void openTermsOfService();
    void refreshSwitchConfig();
    boolean isNetworkConnected();
    void sendSupportMail();
    
    void onLoadingShown();

    void checkShareReward();
    
    void sendRedeemFeedbackMail();
    void vibrate(final long[] pattern);
    /**
     * Carries an int event type, a key, two untyped values and an ObjectMap of extra fields, so
     * callers and implementations must agree on what each event code expects.
     */
    void trackEvent(final int eventType, final String key, final Object value1, final Object value2, final ObjectMap<String, Object> extras);
    void closeCrossPromotion(final int crossId);
    void onGameEntered();
    void refreshDeviceStatus();
    float getNotchHeight();
    
    void showCashOutDialog(final int accountType, final String orderKey, final String accountName, final String extra);
    void sendFeedbackMail();
    void triggerAdScene(AdPointId pointId);
    void openPrivacyPolicy();
    
    boolean getFlag(final String key, final boolean defaultValue);
    void preloadVideo();
    void crossPromotionShowed();
    void refreshShareDetail();
    void checkCrossPromotion();
    void rateApp();


    void loadFullAd(AdPointId pointId);
    /**
     * Only the video call reports back with a boolean; the full-screen and open ad calls return
     * nothing.
     */
    boolean showVideo(AdPointId pointId);
    void loadOpenAd(AdPointId pointId);
    void showShareDetail(int fromType);
    void showFullAd(AdPointId pointId);
    void share(String shareTitle);
    void showOpenAd(AdPointId pointId);
    void loadVideo(AdPointId pointId);
    ObjectMap<String, Object> getDeviceStatus();
    void enterAdScene(AdPointId pointId);
    void clickCrossPromotion(int crossId);
    void onEntranceClick(EntranceButtonType buttonType);
    String getContactMail();
    void confirmReward(String rewardData);
    long requestServerTime();
    void setListener(GameEventListener listener);
    void setLanguage(String language);
}
