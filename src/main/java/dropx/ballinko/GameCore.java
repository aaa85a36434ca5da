/*
 * Bridges the game to Android services: ads, analytics, remote A/B switches, the withdraw and
 * cross-promotion manager, mail and store intents, language, vibration and cash-out dialogs. Most
 * calls from the game are posted to the UI thread through runOnActivity, and results go back
 * through gameCallback. The constructor fills boolFlags and deviceStatus. setListener supplies the
 * callback, startServices builds the ad and withdraw listeners and pushes a first GameConfig, and
 * onGameEntered registers the withdraw listeners and sets inGame. refreshSwitchConfig rebuilds the
 * shared config from cached A/B JSON and withdraw flags, and removeListeners detaches what the
 * other methods attached.
 */
package dropx.ballinko;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.core.AdPointId;
import com.draranex.platform.AdManager;
import com.draranex.platform.EntranceButtonType;
import com.draranex.platform.GameConfig;
import com.draranex.platform.GameEventListener;

import com.telvinia.multilan.LanguageItem;

import dropx.ballinko.multilan.LanguageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import unnamed.AdError2;
import unnamed.AdEventListener;
import unnamed.AdInfo;
import unnamed.AdListenerDefaults;
import unnamed.AdManager2;
import unnamed.AdRequest2;
import unnamed.AdSceneTracker;
import unnamed.AdSdkManager;
import unnamed.AdSlot2;
import unnamed.AnalyticsEvent;
import unnamed.AndroidCompat;
import unnamed.ConfigCallback;
import unnamed.ConfigRepository;
import unnamed.ConfigStore;
import unnamed.FeatureSwitch;
import unnamed.InterceptDialogManager;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.ProxyDetector;
import unnamed.ServerTime;
import unnamed.StatusCallback;
import unnamed.ValueBuilder;
import unnamed.WithdrawManager;

/**
 * Implements the platform AdManager interface the game calls into. Each instance is tied to one
 * GameActivity, and does nothing through runOnActivity once that activity is finishing.
 */
public class GameCore implements AdManager {
    /**
     * Created in startServices and set on a slot by showVideo. Its onRewarded reports
     * lastPositionId, not the slot in the AdInfo, to the game.
     */
    private AdEventListener rewardListener;
    /**
     * Set by setListener. Most callbacks check it for null before use, so events that arrive
     * before a listener is set are dropped.
     */
    public GameEventListener gameCallback;
    /**
     * onGameEntered sets this and onLoadingShown clears it. reportStartupTime sends nothing while
     * it is false.
     */
    private boolean inGame = false;

    /**
     * withdrawShow and adEnabled are first read in startServices and later updated by
     * shareStatusListener.setVisible. refreshSwitchConfig copies them into config.enableAds and
     * config.adEnabled.
     */
    private boolean withdrawShow;
    private boolean adEnabled;

    private StatusCallback shareStatusListener;
    private ConfigStore shareResultListener;

    /**
     * Unix seconds taken in startServices. It is the zero point for the startup duration in
     * reportStartupTime.
     */
    private long startTime;
    GameActivity activity;
    private AdEventListener fullAdListener;
    private AdEventListener openAdListener;
    /**
     * Overwritten by every showVideo call. If two rewarded videos overlap, the reward for either
     * one is reported with the later position id.
     */
    private int lastPositionId;
    private ConfigCallback timeListener;
    /**
     * Every position id that showFullAd has received, each stored once. It stays in the list even
     * when the ad was never shown, so removeListeners can detach fullAdListener from all of them.
     */
    private ArrayList<Integer> pendingPositionIds = new ArrayList<>();
    /**
     * Counts unsynced checks in isTimeCorrect. Nothing here resets it, so one instance triggers at
     * most ten extra A/B requests.
     */
    private int timeRetryCount;
    /**
     * Checked by refreshDeviceStatus and requestServerTime. When false, both return without
     * touching deviceStatus or calling the game.
     */
    private boolean sdkReady = true;
    /**
     * One GameConfig object is mutated in place by startServices and refreshSwitchConfig, and the
     * same reference is handed to onConfigChanged each time.
     */
    GameConfig config = new GameConfig();
    private boolean showRealMoney = false;

    /**
     * Holds the JSON of one A/B bucket once ConfigRepository has returned a non-null object for
     * it.
     */
    public static class AbTestEntry {
        JSONObject json;
    }
    /**
     * Bucket name to cached JSON. A bucket is fetched once and then served from here, so later
     * changes in ConfigRepository do not reach getAbInt, getAbBool or getAbDouble. A null result
     * is not cached and is fetched again on the next lookup.
     */
    HashMap<String, AbTestEntry> abCache = new HashMap<>();
    /**
     * Filled once in the constructor with the testmode, skipguide and isLog switches. getFlag
     * reads it and nothing writes to it afterwards.
     */
    private final ObjectMap<String, Boolean> boolFlags = new ObjectMap<>();
    private int abConfigId;
    /**
     * Shared with the game by reference through getDeviceStatus. Keys are isNetworkOK, language
     * and countryCode from the constructor, plus isTimeOk once refreshDeviceStatus has run.
     */
    private final ObjectMap<String, Object> deviceStatus = new ObjectMap<>();
    /**
     * 2 selects the alternate cash-out dialog. The default of 1 selects the standard dialog until
     * refreshSwitchConfig overwrites it from the tx_type switch.
     */
    private int dialogMode = 1;


    public GameCore(GameActivity activity) {
        this.activity = activity;


        // These three values are taken once here. Later changes to the switches or to the debug
        // state do not reach getFlag.
        boolFlags.put("testmode", FeatureSwitch.isOn("testmode"));
        boolFlags.put("skipguide", FeatureSwitch.isOn("skipguide"));
        boolFlags.put("isLog", Logger.isDebug());
        // isNetworkOK is stored here so that isNetworkConnected has a value before
        // refreshDeviceStatus first refreshes it.
        boolean networkOk = ProxyDetector.isNetworkOk(this.activity);
        deviceStatus.put("isNetworkOK", networkOk);


        String selectedLang = LanguageManager.getLanguage(activity);
        LanguageItem currentItem = LanguageManager.getInstance().getCurrentLocale();
        // A language chosen as a non-default item overrides the language stored for the
        // activity, and the result is applied and exposed to the game.
        if (currentItem != null && !currentItem.isDefault()) {
            selectedLang = currentItem.getLocale().getLanguage();
        }
        LanguageManager.getInstance().setLanguage(this.activity, selectedLang);
        deviceStatus.put("language", selectedLang);

        // The country is taken from the locale unless the country switch holds a non-empty value,
        // which wins. With a null locale and no switch, the stored code is the empty string.
        Locale locale = AndroidCompat.getLocale();
        String countryCode = "";
        if (locale != null) {
            countryCode = locale.getCountry();
        }
        String countrySwitch = FeatureSwitch.getValue("country");
        if (!TextUtils.isEmpty(countrySwitch)) {
            deviceStatus.put("countryCode", countrySwitch);
        } else {
            deviceStatus.put("countryCode", countryCode);
        }
        String jiAb = RemoteConfig.FunSwitches.jiAb;
       // Reused by removeListeners to unregister from the repository.
       abConfigId = ConfigRepository.getInstance().getId(jiAb);
    }

    /**
     * Reports whole seconds since startServices set startTime, shifted by one and clamped to
     * 1..61. For example, 0 s gives 1, 30 s gives 31, and anything above 60 gives 61. A clock that
     * moved backwards also gives 1. Nothing is sent unless onGameEntered has set inGame.
     */
    private void reportStartupTime() {
        if (this.inGame) {
            long startUp = currentUnixSeconds() - this.startTime;
            if (startUp > 60) {
                startUp = 61L;
            } else {
                startUp++;
            }

            if (startUp <= 0) {
                startUp = 1;
            }
            // Event type 513 makes trackEvent build a play event. The buy-switch status goes to
            // eb_key1 and the clamped seconds, as a Number, go to eb_key2.
            trackEvent(513, "starup_in_game", BuySwitchManager.getInstance().getStatus(), (int) startUp, null);
        }

    }


    public static long currentUnixSeconds() {
        // Integer division drops the milliseconds, so 1999 ms and 1000 ms both give 1 s.
        return System.currentTimeMillis() / 1000;
    }

    public static String deviceModelName() {
        // The result is brand and model joined by a hyphen. The mail subjects and the redeem mail
        // body use it.
        return Build.BRAND + "-" + Build.MODEL;
    }


    private boolean isActivityAlive() {
        // Same test as runOnActivity. Callers use it to return early before recording any state.
        return this.activity != null && !this.activity.isFinishing();
    }
    @Override
    public ObjectMap<String, Object> getDeviceStatus() {
        return this.deviceStatus;
    }

    /**
     * In this mode isTimeCorrect skips the server comparison and returns true, and
     * requestServerTime reports the device clock.
     */
    public boolean isAbTestMode() {
        return FeatureSwitch.isOn("abtest");
    }

    public void dispatchBackKey() {
        // The null check runs on the UI thread, after the runnable is posted, so a listener set in
        // between is still used.
        this.runOnActivity(() -> {
            if (gameCallback != null) {
                gameCallback.onBackKeyPressed();
            }
        });
    }

    @Override
    public void refreshShareDetail() {
        this.runOnActivity(() -> {
            // Sends the current wallet JSON from WithdrawManager to the game.
            gameCallback.onShareDetail(WithdrawManager.getInstance().getWalletJson());
        });
    }

    /**
     * Checks in order: no network gives false, A/B test mode gives true, and an unsynced server
     * clock gives false. Only a synced clock is compared with the device clock. The method is also
     * called from refreshDeviceStatus, whose result becomes isTimeOk.
     */
    public boolean isTimeCorrect() {
        boolean connected = ProxyDetector.isNetworkOk(this.activity);
        if (!connected) {
            Logger.debug("TimeTag", "====无网络状态，无法校验服务器时间");
            return false;
        } else if (this.isAbTestMode()) {
            Logger.trace("TimeTag", "isTimeCorrect", "ab下发不需要校验服务器时间");
            return true;
        } else {
            Logger.debug("TimeTag", "isABTest为空默认校验或者ab下发需要校验服务器时间");
            if (!ServerTime.INSTANCE.isSynced()) {
                Logger.debug("TimeTag", "====服务器时间未初始化完成");
                ++this.timeRetryCount;
                if (this.timeRetryCount <= 10) {
                    // Each unsynced check up to the tenth also asks ConfigRepository to request
                    // the A/B config again. From the eleventh check on, the method only returns
                    // false.
                    ConfigRepository.getInstance().request(ConfigRepository.getInstance().getId(RemoteConfig.FunSwitches.jiAb));
                    Logger.debug("TimeTag", "====临时方案 处理进入无网络再有网络的问题 > 主动请求ab | 次数:" + this.timeRetryCount);
                }

                return false;
            } else {
                long time = System.currentTimeMillis();
                long serverTime = ServerTime.INSTANCE.getServerTimeMillis();
                Calendar calendar1 = Calendar.getInstance();
                // Both calendars use the same fixed GMT-7 zone, so the device's own time zone
                // setting does not affect the result. Only the two absolute instants are compared.
                calendar1.setTimeZone(TimeZone.getTimeZone("GMT-7"));
                calendar1.setTimeInMillis(time);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeZone(TimeZone.getTimeZone("GMT-7"));
                calendar2.setTimeInMillis(serverTime);
                long day1 = calendar1.get(Calendar.DAY_OF_YEAR);
                long day2 = calendar2.get(Calendar.DAY_OF_YEAR);
                long hour1 = calendar1.get(Calendar.HOUR_OF_DAY);
                long hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
                // Only day of year and hour must match, not minutes. Device 10:05 against server
                // 10:55 on the same day gives true, while 10:59 against 11:01 gives false even
                // though they are two minutes apart.
                boolean same = (day1 == day2) && (hour1 == hour2);
                Logger.debug("TimeTag", "====本机时间是否正确:" + same + " ===本机时间:" + day1 + "天" + hour1 + "小时，服务器时间:" + day2 + "天" + hour2 + "小时。");
                return same;
            }
        }
    }


    @Override
    public void onLoadingShown() {
        // Until onGameEntered runs again, reportStartupTime sends nothing.
        this.inGame = false;
    }

    @Override
    public boolean isNetworkConnected() {
        boolean networkOk = false;
        if (this.deviceStatus.containsKey("isNetworkOK")) {
            networkOk = (Boolean) this.deviceStatus.get("isNetworkOK");
        }
        return networkOk;
    }
    public void postPayFinished() {
        // Runs onPayFinished on the UI thread through runOnUiThread directly, so unlike
        // runOnActivity it does not check whether the activity is finishing.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                GameCore.this.onPayFinished();
            }
        });
    }
    @Override
    public void sendSupportMail() {
        // The address is read on the calling thread before posting. JSONObject.optString yields an
        // empty string when the key is missing, and the intent is still built with that address.
        String email =RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.mail);
        this.runOnActivity(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                // The subject is the app name, then _GP_, then brand-model, then _V and the
                // versionName_versionCode string from getVersionName.
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getAppName(activity) + "_GP_" + deviceModelName() + "_V" + getVersionName(activity));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // Any failure, including a device with no mail app, is caught and ignored, so the
                // call then has no visible effect.
                activity.startActivity(Intent.createChooser(intent, "Selectemailapplication."));
            } catch (Throwable t) {
            }
        });
    }

    @Override
    public void openTermsOfService() {
        this.runOnActivity(() -> {
            // The terms URL comes from remote config. If the intent cannot be started, the
            // exception is only printed.
            Uri uri = Uri.parse(RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.termsUrl));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void preloadVideo() {
        this.runOnActivity(() -> {
            // Position 1010 is one of the two rewarded slots whose rewardListener removeListeners
            // detaches.
            AdSlot2 slot = AdManager2.getInstance().getSlot(1010);
            slot.setActivity(this.activity);
            slot.load();
        });
    }

    @Override
    public void loadFullAd(final AdPointId id) {
        this.runOnActivity(() -> {
            if (Logger.isDebug()) {
                Logger.info("AndroidSdkImpl", "loadFullAd :" + id.positionId);
            }
            // Unlike preloadVideo and loadVideo, this load does not set the activity on the slot
            // first.
            AdManager2.getInstance().getSlot(id.positionId).load();
        });
    }
    /**
     * The order matters. sdkReady must be set before refreshDeviceStatus refreshes the network and
     * time flags, and startTime must be taken before any startup report. The listener fields must
     * exist before onGameEntered passes shareStatusListener and shareResultListener to
     * WithdrawManager and before removeListeners removes them. refreshSwitchConfig comes last so
     * that the config it pushes includes the withdraw flags read just above.
     */
    public void startServices() {
        this.sdkReady = true;
        this.refreshDeviceStatus();
        this.startTime = currentUnixSeconds();

        String jiAb = RemoteConfig.FunSwitches.jiAb;
        // The buy-switch manager is started with the same A/B config id the constructor looked up.
        BuySwitchManager.getInstance().start(ConfigRepository.getInstance().getId(jiAb), this.activity);

        // Only onRewarded carries game logic. The other callbacks forward to AdListenerDefaults.
        this.rewardListener = new AdEventListener() {
            @Override
            public void onRewarded(AdInfo info, ValueBuilder adValue) {
                if (GameCore.this.gameCallback != null) {
                    if (Logger.isDebug()) {
                        Log.d("AndroidSdkImpl", "onRewarded video");
                    }
                    if (GameCore.this.gameCallback != null) {
                        GameCore.this.gameCallback.onVideoResult(GameCore.this.lastPositionId, "finish");
                    }
                }
            }

            @Override
            public void onAdClicked(AdInfo info) {
                AdListenerDefaults.onAdClicked(this, info);
            }

            @Override
            public void onAdDismissed(AdInfo info) {
                AdListenerDefaults.onAdDismissed(this, info);
            }

            @Override
            public void onAdShowed(AdInfo info) {
                AdListenerDefaults.onAdShowed(this, info);
            }

            @Override
            public void onAdImpression(AdInfo info) {
                AdListenerDefaults.onAdImpression(this, info);
            }

            @Override
            public void onAdShowFailed(AdInfo info, AdError2 error) {
                AdListenerDefaults.onAdShowFailed(this, info, error);
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                AdListenerDefaults.onAdLoadFailed(this, error);
            }
        };
        // Set as the interstitial listener in showFullAd. Besides the debug log in onAdShowed, it
        // only forwards to AdListenerDefaults.
        this.fullAdListener = new AdEventListener() {
            @Override
            public void onAdShowed(AdInfo info) {
                if (Logger.isDebug()) {
                    Log.d("AndroidSdkImpl", "onAdShowed FullAd");
                }
            }

            @Override
            public void onAdClicked(AdInfo info) {
                AdListenerDefaults.onAdClicked(this, info);
            }

            @Override
            public void onAdDismissed(AdInfo info) {
                AdListenerDefaults.onAdDismissed(this, info);
            }

            @Override
            public void onAdImpression(AdInfo info) {
                AdListenerDefaults.onAdImpression(this, info);
            }

            @Override
            public void onRewarded(AdInfo info, ValueBuilder adValue) {
                AdListenerDefaults.onRewarded(this, info, adValue);
            }

            @Override
            public void onAdShowFailed(AdInfo info, AdError2 error) {
                AdListenerDefaults.onAdShowFailed(this, info, error);
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                AdListenerDefaults.onAdLoadFailed(this, error);
            }
        };
        AdEventListener bannerAdListener = new AdEventListener() {
            @Override
            public void onAdImpression(AdInfo info) {
                if (Logger.isDebug()) {
                    Log.d("AndroidSdkImpl", "onAdShowed BannerAd");
                }
            }

            @Override
            public void onAdClicked(AdInfo info) {
                AdListenerDefaults.onAdClicked(this, info);
            }

            @Override
            public void onAdDismissed(AdInfo info) {
                AdListenerDefaults.onAdDismissed(this, info);
            }

            @Override
            public void onAdShowed(AdInfo info) {
                AdListenerDefaults.onAdShowed(this, info);
            }

            @Override
            public void onRewarded(AdInfo info, ValueBuilder adValue) {
                AdListenerDefaults.onRewarded(this, info, adValue);
            }

            @Override
            public void onAdShowFailed(AdInfo info, AdError2 error) {
                AdListenerDefaults.onAdShowFailed(this, info, error);
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                AdListenerDefaults.onAdLoadFailed(this, error);
            }
        };
        // Attached to the OPEN_AD position in showOpenAd and detached from that position in
        // removeListeners.
        this.openAdListener = new AdEventListener() {
            @Override
            public void onAdShowed(AdInfo info) {
                if (Logger.isDebug()) {
                    Log.d("AndroidSdkImpl", "onAdShowed OpenAd");
                }
            }

            @Override
            public void onAdClicked(AdInfo info) {
                AdListenerDefaults.onAdClicked(this, info);
            }

            @Override
            public void onAdDismissed(AdInfo info) {
                AdListenerDefaults.onAdDismissed(this, info);
            }

            @Override
            public void onAdImpression(AdInfo info) {
                AdListenerDefaults.onAdImpression(this, info);
            }

            @Override
            public void onRewarded(AdInfo info, ValueBuilder adValue) {
                AdListenerDefaults.onRewarded(this, info, adValue);
            }

            @Override
            public void onAdShowFailed(AdInfo info, AdError2 error) {
                AdListenerDefaults.onAdShowFailed(this, info, error);
            }

            @Override
            public void onAdLoadFailed(AdError2 error) {
                AdListenerDefaults.onAdLoadFailed(this, error);
            }
        };
        this.shareStatusListener = new StatusCallback() {
            // This only caches the flags. refreshSwitchConfig copies them into config later.
            public void setVisible(boolean visible) {
                GameCore.this.withdrawShow = visible;
                GameCore.this.adEnabled = WithdrawManager.getInstance().isAdEnabled();
            }

            // setMessage, setTitle and setState forward WithdrawManager updates to the game as
            // cross-promotion, share-reward and confirm-reward callbacks. setState drops msg and
            // passes only success and code.
            public void setMessage(String message) {
                if (GameCore.this.gameCallback != null) {
                    GameCore.this.gameCallback.onCrossPromotion(message);
                }
            }

            public void setTitle(String title) {
                if (GameCore.this.gameCallback != null) {
                    GameCore.this.gameCallback.onShareReward(title);
                }
            }

            public void setState(boolean success, int code, String msg) {
                if (GameCore.this.gameCallback != null) {
                    GameCore.this.gameCallback.onConfirmRewardResult(success, code);
                }
            }
        };
        this.shareResultListener = new ConfigStore() {
            // A successful load reaches the game as onShareResult with success true, code 1 and a
            // null message. Errors forward their code and message.
            public void onLoaded() {
                if (GameCore.this.gameCallback != null) {
                    GameCore.this.gameCallback.onShareResult(true, 1, null);
                }

            }

            public void onError(int code, String msg) {
                if (GameCore.this.gameCallback != null) {
                    GameCore.this.gameCallback.onShareResult(false, code, msg);
                }

            }
        };
        // WithdrawManager is initialised before its flags are read, so the reads below reflect the
        // initialised state.
        WithdrawManager.getInstance().init(this.activity);
        this.withdrawShow = WithdrawManager.getInstance().isWithdrawShow();
        this.adEnabled = WithdrawManager.getInstance().isAdEnabled();
        // playerName is filled with the versionName_versionCode string, or "unknown" if the
        // package lookup fails.
        this.config.playerName = getVersionName(this.activity);
        this.config.upgradeUser = PackageUtils.isUpgradeUser(this.activity);
        Logger.debug("安卓升级-初始", "是否是升级用户:" + this.config.upgradeUser);
        this.refreshSwitchConfig();
    }

    @Override
    public float getNotchHeight() {
        // Devices with no notch report 0.
        return com.gyf.immersionbar.NotchUtils.hasNotchScreen(this.activity) ? com.gyf.immersionbar.NotchUtils.getNotchHeight(this.activity) : 0.0F;
    }

    @Override
    public void enterAdScene(AdPointId id) {
        // The placement is the position's tag converted to a string. The scene is recorded against
        // the position id through AdSceneTracker.enter.
        AdRequest2.Builder requestBuilder = new AdRequest2.Builder(null);
        requestBuilder.setPlacement("" + id.tag);
        AdRequest2 adRequest2 = requestBuilder.build();
        AdSceneTracker.enter(id.positionId, adRequest2);
    }

    @Override
    public void openPrivacyPolicy() {
        this.runOnActivity(() -> {
            Uri uri = Uri.parse(RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.privacyUrl));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * fullAdListener is removed for every position id that showFullAd has ever seen, plus the
     * open-ad listener and the reward listener for positions 1010 and 1011. The withdraw callbacks
     * are removed only if startServices created them.
     */
    public void removeListeners() {
        int i;
        if (this.pendingPositionIds.size() > 0) {
            for (i = 0; i < this.pendingPositionIds.size(); i++) {
                AdManager2.getInstance().getSlot(this.pendingPositionIds.get(i)).removeListener(this.fullAdListener);
            }
        }
        // i is reused to hold the open-ad position id.
        i = AdPointId.OPEN_AD.positionId;
        AdManager2.getInstance().getSlot(i).removeListener(this.openAdListener);
        AdManager2.getInstance().getSlot(1010).removeListener(this.rewardListener);
        AdManager2.getInstance().getSlot(1011).removeListener(this.rewardListener);
        // abConfigId comes from the constructor, and a value of 0 or less skips the repository
        // call.
        if (abConfigId > 0) {
            ConfigRepository.getInstance().unregister(abConfigId, this.timeListener);
        }
        if (this.shareStatusListener != null) {
            WithdrawManager.getInstance().removeStatusCallback(this.shareStatusListener);
        }
        if (this.shareResultListener != null) {
            WithdrawManager.getInstance().removeConfigStore(this.shareResultListener);
        }
    }

    @Override
    public void triggerAdScene(AdPointId id) {
        AdRequest2.Builder requestBuilder = new AdRequest2.Builder(null);
        requestBuilder.setPlacement("" + id.tag);
        AdRequest2 adRequest2 = requestBuilder.build();
        AdSceneTracker.trigger(id.positionId, adRequest2);
    }

    @Override
    public void onGameEntered() {
        // inGame becomes true only when this runnable runs. A refreshSwitchConfig runnable queued
        // earlier therefore still sees false and sends no startup report.
        this.runOnActivity(() -> {
            this.inGame = true;
            BuySwitchManager.getInstance().showExitDialog(this.activity);
            // The listeners come from startServices, so that method must run first. The A/B id and
            // contact email are looked up again here instead of reusing abConfigId.
            WithdrawManager.getInstance().addStatusCallback(shareStatusListener);
            WithdrawManager.getInstance().addConfigStore(shareResultListener);
            String jiAb = RemoteConfig.FunSwitches.jiAb;
            String contactEmail= RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.mail);
            InterceptDialogManager.getInstance().init(ConfigRepository.getInstance().getId(jiAb), contactEmail, this.activity);
        });
    }

    @Override
    public void refreshDeviceStatus() {
        if (this.sdkReady) {
            this.runOnActivity(() -> {
                this.deviceStatus.put("isNetworkOK", ProxyDetector.isNetworkOk(this.activity));
                // sdkReady is tested again when the runnable runs, not only when it was posted.
                if (this.sdkReady) {
                    this.deviceStatus.put("isTimeOk", this.isTimeCorrect());
                }
            });
        }

    }

    @Override
    public boolean showVideo(AdPointId id) {
        if (!isActivityAlive()) {
            return false;
        }
        // Recorded before anything is posted, so a second call made before the first ad rewards
        // replaces the id reported with that reward.
        this.lastPositionId = id.positionId;
        if (Logger.isDebug() && FeatureSwitch.isOn("passShow")) {
            this.runOnActivity(() -> {
                if (this.rewardListener != null) {
                    // The debug path fakes showed, rewarded and dismissed in that order, so the
                    // game receives onVideoResult with "finish" without any ad. It then opens
                    // DelegatActivity.
                    this.rewardListener.onAdShowed(null);
                    this.rewardListener.onRewarded(null, new ValueBuilder());
                    this.rewardListener.onAdDismissed(null);
                    this.activity.startActivity(new Intent(this.activity, DelegatActivity.class));
                }
            });
            return true;
        } else {
            this.runOnActivity(() -> {
                if (Logger.isDebug()) {
                    Logger.info("AndroidSdkImpl", "showVideoAd :" + id.positionId);
                }
                AdRequest2.Builder requestBuilder = new AdRequest2.Builder(null);
                requestBuilder.setPlacement("" + id.tag);
                AdRequest2 adRequest2 = requestBuilder.build();
                AdSlot2 slot = AdManager2.getInstance().getSlot(id.positionId);
                // The slot's listener is set on every call, so the rewarded callback is always
                // this class's rewardListener.
                slot.setListener(this.rewardListener);
                slot.setActivity(this.activity);
                slot.showRewarded(AdSceneTracker.toParams(adRequest2));
            });
            return false;
        }
    }

    @Override
    public void loadVideo(final AdPointId id) {
        this.runOnActivity(() -> {
            // Unlike loadFullAd, the activity is set on the slot before loading.
            AdSlot2 slot = AdManager2.getInstance().getSlot(id.positionId);
            slot.setActivity(this.activity);
            slot.load();
        });
    }

    @Override
    public void crossPromotionShowed() {
        this.runOnActivity(() -> WithdrawManager.getInstance().reset());
    }

    @Override
    public void sendRedeemFeedbackMail() {
        // The body begins with a run of blank lines followed by a dashed separator, with the
        // device model and version string below the separator.
        String email = RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.mail);
        this.runOnActivity(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT, "GiftRedeem_Feedback_" + getAppName(activity) + "_GP_");
                intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n--------------------------------------------------------\n" + deviceModelName() + "_V" + getVersionName(activity));
                activity.startActivity(Intent.createChooser(intent, "Selectemailapplication."));
            } catch (Throwable t) {
            }
        });
    }

    @Override
    public void showShareDetail(int fromType) {
        this.runOnActivity(() -> {
            // The boolean from publishPendingRewards is passed to the game as the first argument,
            // next to the wallet JSON read right after it.
            boolean ready = WithdrawManager.getInstance().publishPendingRewards();
            String walletJson = WithdrawManager.getInstance().getWalletJson();
            gameCallback.onShareInviteDetail(ready, walletJson);
        });
    }

    @Override
    public void setListener(GameEventListener listener) {
        // Replacing the listener affects all later callbacks, including those already posted but
        // not yet run, because each one reads this field when it runs.
        this.gameCallback = listener;
    }

    @Override
    public String getContactMail() {
        // This read happens synchronously on the caller's thread.
        return RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.mail);
    }

    @Override
    public void share(String shareTitle) {
        this.runOnActivity(() -> {
            WithdrawManager.getInstance().openPage(activity, shareTitle);
        });
    }

    @Override
    public void showFullAd(final AdPointId id) {
        // The id is recorded before the alive check, so removeListeners also covers positions that
        // were requested but never shown.
        if (!this.pendingPositionIds.contains(id.positionId)) {
            this.pendingPositionIds.add(id.positionId);
        }
        if (!this.isActivityAlive()) {
            return;
        }
        if (Logger.isDebug() && FeatureSwitch.isOn("passShow")) {
            // In the debug passShow mode, DelegatActivity is started on the calling thread rather
            // than through runOnActivity.
            this.activity.startActivity(new Intent(this.activity, DelegatActivity.class));
        } else {
            this.runOnActivity(() -> {
                if (Logger.isDebug()) {
                    Logger.info("AndroidSdkImpl", "showFullAd :" + id.positionId);
                }
                AdRequest2.Builder requestBuilder = new AdRequest2.Builder(null);
                requestBuilder.setPlacement("" + id.tag);
                AdRequest2 adRequest2 = requestBuilder.build();
                AdSlot2 slot = AdManager2.getInstance().getSlot(id.positionId);
                // Interstitials use setInterstitialListener, whereas showVideo uses setListener
                // for rewarded slots.
                slot.setInterstitialListener(this.fullAdListener);
                slot.setActivity(this.activity);
                slot.show(AdSceneTracker.toParams(adRequest2));
            });
        }
    }

    @Override
    public void showOpenAd(final AdPointId id) {
        this.runOnActivity(() -> {
            if (Logger.isDebug()) {
                Logger.info("AndroidSdkImpl", "showOpenAd :" + AdPointId.OPEN_AD.positionId);
            }
            // gameLayer is the container the ad is attached to at index 0. When it is null, only a
            // log line is written and no ad is shown.
            if (this.activity.gameLayer == null) {
                Logger.info("AndroidSdkImpl", "showOpenAd :mActivity.mSplashAdLayout == null");
            } else {
                if (Logger.isDebug() && FeatureSwitch.isOn("passShow")) {
                    this.activity.startActivity(new Intent(this.activity, DelegatActivity.class));
                } else {
                    AdRequest2.Builder requestBuilder = new AdRequest2.Builder(null);
                    // Both the placement and the slot come from AdPointId.OPEN_AD.
                    requestBuilder.setPlacement(AdPointId.OPEN_AD.tag);
                    AdRequest2 adRequest2 = requestBuilder.build();
                    // The listener is attached through AdManager2 for the position rather than on
                    // the slot object.
                    AdManager2.getInstance().attachListener(AdPointId.OPEN_AD.positionId, this.openAdListener);
                    AdSlot2 slot = AdManager2.getInstance().getSlot(AdPointId.OPEN_AD.positionId);
                    slot.setActivity(this.activity);
                    slot.attachContainer(this.activity.gameLayer, 0);
                    slot.show(AdSceneTracker.toParams(adRequest2));
                }
            }
        });
    }

    @Override
    public long requestServerTime() {
        // The returned value is always 0. The actual time goes to the game later, through
        // onServerTime on the UI thread. That value is the device time in AB test mode, the
        // server time once synced, and 0 before sync.
        if (!sdkReady) {
            return 0L;
        }
        this.runOnActivity(() -> {
            long serverTime;
            if (isAbTestMode()) {
                serverTime = System.currentTimeMillis();
                gameCallback.onServerTime(serverTime);
                Logger.debug("TimeTag", "ABTest测试模式 - 使用系统时间");
            } else {
                serverTime = ServerTime.INSTANCE.isSynced() ? ServerTime.INSTANCE.getServerTimeMillis() : 0;
                if (gameCallback != null) {
                    gameCallback.onServerTime(serverTime);
                }
            }
        });

        return 0L;
    }

    @Override
    public void rateApp() {
        // The store app link is tried first and the web store page second. Each is started only if
        // some activity resolves it, so with neither available nothing happens.
        this.runOnActivity(() -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    this.activity.startActivity(intent);
                }

            }
        });
    }

    public void onPayFinished() {

    }

    @Override
    public void trackEvent(int eventType, String key, Object value1, Object value2, ObjectMap<String, Object> additionalData) {
        this.runOnActivity(() -> {
            AnalyticsEvent event = null;

            if (eventType == 512) {
                event = AdSdkManager.getInstance().createDownloadEvent(key);
            } else if (eventType == 513) {
                event = AdSdkManager.getInstance().createPlayEvent(key);
            }

            if (event != null) {
                if (value1 != null) {
                    // Number, Boolean and Date keep their types, and anything else is sent as its
                    // toString. For example, Integer 31 becomes a number and a status enum becomes
                    // its string.
                    if (value1 instanceof Number) {
                        event.putNumber("eb_key1", (Number) value1);
                    } else if (value1 instanceof Boolean) {
                        event.putBoolean("eb_key1", (Boolean) value1);
                    } else if (value1 instanceof Date) {
                        event.putDate("eb_key1", (Date) value1);
                    } else {
                        event.putString("eb_key1", value1.toString());
                    }
                }

                if (value2 != null) {
                    if (value2 instanceof Number) {
                        event.putNumber("eb_key2", (Number) value2);
                    } else if (value2 instanceof Boolean) {
                        event.putBoolean("eb_key2", (Boolean) value2);
                    } else if (value2 instanceof Date) {
                        event.putDate("eb_key2", (Date) value2);
                    } else {
                        event.putString("eb_key2", value2.toString());
                    }
                }

                // Extras are copied entry by entry. A null or empty map adds nothing.
                if (additionalData != null && additionalData.size > 0) {
                    for (ObjectMap.Entry<String, Object> entry : additionalData) {
                        event.getExtras().put(entry.key, entry.value);
                    }
                }

                if (Logger.isDebug()) {
                    Logger.debug("AndroidSdkImpl", "trackEvent:" + event.toString());
                }

                event.send();
            }
        });
    }

    @Override
    public void refreshSwitchConfig() {
        this.runOnActivity(() -> {
            final boolean old = config.luckyGoldOn;
            String jiAb = RemoteConfig.FunSwitches.jiAb;
            // getAbBool is true only when the stored int is 1. For example, with old true and the
            // key absent, the default 1 gives true, while a stored 0 or 2 gives false.
            showRealMoney = getAbBool(jiAb, "lucky_gold_switch", old);
            config.luckyGoldOn = showRealMoney;
            // The startup time is reported only on a false-to-true change of lucky_gold_switch,
            // and only while inGame is set.
            if (!old && showRealMoney) {
                reportStartupTime();
            }

            if (Logger.isDebug()) {
                Logger.debug("AndroidSdkImpl", "ABtest > moneyJson m_isShowRealMoney:" + showRealMoney);
            }

            String funClear = RemoteConfig.FunSwitches.funClear;
            // funClear and funLight both use the frozen_time key but are separate buckets, so the
            // two fields can receive different values.
            config.timeoutSeconds = getAbInt(funClear, "frozen_time", config.timeoutSeconds);

            String funLight = RemoteConfig.FunSwitches.funLight;
            config.maxRetries = getAbInt(funLight, "frozen_time", config.maxRetries);

            String funBall = RemoteConfig.FunSwitches.funBall;
            config.delaySeconds = getAbInt(funBall, "show_time", config.delaySeconds);
            config.startLevel = getAbInt(funBall, "buy_time", config.startLevel);
            config.ballPrice = getAbDouble(funBall, "ball_price", config.ballPrice);


            String funSpin = RemoteConfig.FunSwitches.funSpin;
            config.maxBalls = getAbDouble(funSpin, "video_ratio", config.maxBalls);

            String funMystery = RemoteConfig.FunSwitches.funMystery;
            config.maxCoins = getAbDouble(funMystery, "full_ratio", config.maxCoins);

            String funRateSwitch = RemoteConfig.FunSwitches.funRateSwitch;
            config.funRateSwitch = getAbInt(funRateSwitch, "fun_rate_switch", config.funRateSwitch);

            // These two come from BuySwitchManager directly, not from A/B JSON, and are re-read on
            // every refresh.
            config.buyAllowed = BuySwitchManager.getInstance().isBuyAllowed();
            config.enableListener = BuySwitchManager.getInstance().isReady();

            String funKindAwards = RemoteConfig.FunSwitches.funKindAwards;

            config.startCount = getAbInt(funKindAwards, "lucky_gift_switch", config.startCount);
            config.selectedIndex = getAbInt(funKindAwards, "lucky_gift_open", config.selectedIndex);

            // These mirror the last WithdrawManager state seen by shareStatusListener. A change
            // there reaches the game only on the next call to this method.
            config.enableAds = this.withdrawShow;
            config.adEnabled = this.adEnabled;

            String funBigValue = RemoteConfig.FunSwitches.funBigValue;

            config.rowCount = getAbInt(funBigValue, "big_abc_switch", config.rowCount);
            config.columnCount = getAbInt(funBigValue, "big_initial_switch", config.columnCount);
            config.lineCount = getAbInt(funBigValue, "withdraw_show_switch", config.lineCount);
            config.defaultSlot =getAbInt(funBigValue, "numerical_version", config.defaultSlot);
            config.initialStage = getAbInt(funBigValue, "tx_type", config.initialStage);

            // This decides which cash-out dialog showCashOutDialog opens: 2 opens the alternate
            // dialog, and any other value opens the standard one.
            this.dialogMode = config.initialStage;
            if (this.gameCallback != null) {
                // The game receives the same mutable config object each time.
                this.gameCallback.onConfigChanged(this.config);
            }
        });
    }
    @Override
    public void confirmReward(String rewardData) {

        // The reward data string is passed through to WithdrawManager unchanged, on the UI thread.
        this.runOnActivity(() -> WithdrawManager.getInstance().handleRewards(rewardData));
    }

    @Override
    public void loadOpenAd(final AdPointId id) {
        if (!isActivityAlive()) {
            return;
        }
        this.runOnActivity(() -> {
            if (Logger.isDebug()) {
                Logger.info("AndroidSdkImpl", "loadOpenAd :" + AdPointId.OPEN_AD.positionId);
            }
            try {
                AdSlot2 slot = AdManager2.getInstance().getSlot(AdPointId.OPEN_AD.positionId);
                slot.load();
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void checkCrossPromotion() {
        // Asks WithdrawManager for its next reward item. Results come back through
        // shareStatusListener once onGameEntered has registered it.
        this.runOnActivity(() -> WithdrawManager.getInstance().sendNextRewardItem());
    }

    @Override
    public void closeCrossPromotion(int crossId) {
        // The cross-promotion id is passed to WithdrawManager.sendStatus unchanged.
        this.runOnActivity(() -> WithdrawManager.getInstance().sendStatus(crossId));
    }

    @Override
    public void checkShareReward() {
        // The refresh result reaches the game only through the callbacks registered in
        // onGameEntered.
        this.runOnActivity(() -> WithdrawManager.getInstance().refresh());
    }

    /**
     * Returns the label from the package's ApplicationInfo, or an empty string if the package
     * cannot be found.
     */
    public static String getAppName(Context context) {
        String pkgName = context.getPackageName();
        String appName = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getPackageInfo(pkgName, 0).applicationInfo;
            appName = appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * abKey and defaultValue are used only in the debug log. The return value depends on the
     * bucket alone.
     */
    private JSONObject getAbJson(String abBucket, String abKey, Object defaultValue) {
        AbTestEntry abEntry = abCache.get(abBucket);
        if (abEntry == null) {
            JSONObject bucketJson = ConfigRepository.getInstance().getJson(abBucket);
            if (bucketJson != null) {
                abEntry = new AbTestEntry();
                abEntry.json = bucketJson;
                abCache.put(abBucket, abEntry);
                if (Logger.isDebug()) {
                    Logger.debug("AndroidSdkImpl", "ABtest :" + abBucket + ", jsonObj:" + bucketJson +
                            ", key:" + abKey + ", defaultValue" + defaultValue);
                }
            }
        }

        return (abEntry == null) ? null : abEntry.json;
    }

    private int getAbInt(String abBucket, String abKey, int defaultValue) {
        final JSONObject jsonObj = getAbJson(abBucket, abKey, defaultValue);
        // The value comes from JSONObject.optInt, which coerces numeric strings and falls back to
        // the default for missing or non-numeric values. A missing bucket also gives the default.
        return jsonObj != null ? jsonObj.optInt(abKey, defaultValue) : defaultValue;
    }

    private boolean getAbBool(String abBucket, String abKey, boolean defaultValue) {
        final JSONObject jsonObj = getAbJson(abBucket, abKey, defaultValue);
        // The boolean default is mapped to 1 for true and 2 for false before the lookup. The
        // result is true only when the stored or default int equals 1.
        return jsonObj != null ? (jsonObj.optInt(abKey, defaultValue ? 1 : 2) == 1) : defaultValue;
    }

    @Override
    public void sendFeedbackMail() {
        // The address is read before posting, and a config change before the runnable runs does
        // not alter it.
        String email = RemoteConfig.fetchConfig(this.activity).optString(RemoteConfig.LegalLinks.mail);
        this.runOnActivity(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "Feedback_" + getAppName(activity) + "_GP_" + deviceModelName() + "_V" + getVersionName(activity));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // Same pattern as sendSupportMail, with a "Feedback_" prefix on the subject.
                activity.startActivity(Intent.createChooser(intent, "Select email application."));
            } catch (Throwable t) {
            }
        });
    }

    private double getAbDouble(String abBucket, String abKey, double defaultValue) {
        final JSONObject jsonObj = getAbJson(abBucket, abKey, defaultValue);
        // JSONObject.optDouble falls back to the default when the key is missing or not numeric.
        return jsonObj != null ? jsonObj.optDouble(abKey, defaultValue) : defaultValue;
    }

    @Override
    public void clickCrossPromotion(int crossId) {
        // The id is passed through to WithdrawManager.openRewardLink on the UI thread.
        this.runOnActivity(() -> WithdrawManager.getInstance().openRewardLink(crossId));
    }

    public static String getVersionName(Context context) {
        // Builds versionName_versionCode, for example "2.1_21". The result stays "unknown" if the
        // lookup throws or returns null.
        String result = "unknown";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = info.versionName + "_" + info.versionCode;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public void onEntranceClick(EntranceButtonType type) {

    }

    @Override
    public void showCashOutDialog(final int accountType, final String orderKey, final String accountName, final String extra) {
        this.runOnActivity(() -> {
            // dialogMode is taken from the last refreshSwitchConfig, so a cash-out opened before
            // the first refresh uses the standard dialog.
            if (this.dialogMode == 2) {
                final CashOutPaypalAltDialog paypalAltDialog = new CashOutPaypalAltDialog(this.activity);
                paypalAltDialog.setup(this, accountType, orderKey, accountName);
                paypalAltDialog.show();
                // Both branches send the same download-type event when the dialog opens, with the
                // buy-switch status and 0 as values.
                trackEvent(512, "s_enter_mail", BuySwitchManager.getInstance().getStatus(), 0, null);
                paypalAltDialog.setListener((tag, account) -> {
                    Logger.info("AndroidSdkImpl", "setOnPayPalOutListener :" + tag + "-" + account);
                    // With no network, the exit dialog is shown and the cash-out dialog stays
                    // open. Only with network is the account passed to the game and the dialog
                    // dismissed.
                    if (!ProxyDetector.isNetworkOk(activity)) {
                        BuySwitchManager.getInstance().showExitDialog(activity);
                        Logger.info("AndroidSdkImpl", "no NetworkOK:" + tag + "-" + account);
                    } else {
                        if (gameCallback != null) {
                            gameCallback.onCashOutAccount(tag, account);
                        }
                        paypalAltDialog.dismiss();
                    }
                });
            } else {
                final CashOutPaypalDialog paypalDialog = new CashOutPaypalDialog(this.activity);
                paypalDialog.setup(this, accountType, orderKey, accountName);
                paypalDialog.show();
                trackEvent(512, "s_enter_mail", BuySwitchManager.getInstance().getStatus(), 0, null);
                paypalDialog.setListener((tag, account) -> {
                    Logger.info("AndroidSdkImpl", "setOnPayPalOutListener :" + tag + "-" + account);
                    if (!ProxyDetector.isNetworkOk(activity)) {
                        BuySwitchManager.getInstance().showExitDialog(activity);
                        Logger.info("AndroidSdkImpl", "no NetworkOK:" + tag + "-" + account);
                    } else {
                        if (gameCallback != null) {
                            gameCallback.onCashOutAccount(tag, account);
                        }
                        paypalDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void setLanguage(String lang) {
        this.runOnActivity(() -> {
            Logger.debug("MultiLanguageAPI", "Game Call Set Language : " + lang);
            LanguageManager.getInstance().setLanguage(activity, lang);
        });
    }

    @Override
    public boolean getFlag(String key, boolean defaultValue) {
        return this.boolFlags.containsKey(key) ? this.boolFlags.get(key) : defaultValue;
    }

    @Override
    public void vibrate(long[] pattern) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createWaveform(pattern, -1));
    }

    /**
     * Runnables are dropped when the activity is null or finishing. Activity.runOnUiThread runs
     * the runnable at once when already on the UI thread, and otherwise posts it.
     */
    private void runOnActivity(Runnable runnable) {
        if ((this.activity != null) && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(runnable);
        }
    }

}
