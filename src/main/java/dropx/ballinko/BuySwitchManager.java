/*
 * Decides, once per app start, a startup status and whether buying is allowed, based on a
 * persisted flag, network state, a remote config and two timers. start() either finishes at once
 * (flag already set, or no network) or arms a five-second timer and asks ConfigRepository for
 * config, with this object as the callback. onSwitchResult() cancels that timer, then either sets
 * status 4 or arms a second timer of at most 15 seconds whose handler picks status 3 or 5. Every
 * path ends in setStatus, which marks the manager ready; callers poll isReady(), getStatus() and
 * isBuyAllowed().
 */
package dropx.ballinko;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.PrefsStoreRegistry;
import unnamed.AdSdkManager;
import unnamed.ConfigCallback;
import unnamed.ConfigRepository;
import unnamed.LifecycleManager;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.ProxyDetector;
import unnamed.AnalyticsEvent;

public class BuySwitchManager implements ConfigCallback{

    /**
     * Double-checked locking needs volatile so another thread never sees a half-built instance.
     */
    private static volatile BuySwitchManager instance = null;
    /**
     * Handler() binds to the calling thread's Looper, so the first getInstance() must run on a
     * Looper thread or construction throws; start() replaces this handler.
     */
    private Handler timeoutHandler = new Handler();
    private Context appContext;
    private int serverId;

    /**
     * 0 means the flag was already set, 1 no network, 2 config slower than five seconds, 3 or 5
     * the second timer fired (5 when isBuy), and 4 isBuy with reward_switch 1.
     */
    private int status;
    private boolean requesting;
    private PrefsStore abStore;
    /**
     * True after start() unless the persisted get_buy_switch flag was already set.
     */
    private boolean buyAllowed;
    private boolean ready;
    private long startTime;

    private BuySwitchManager() {
    }

    public static BuySwitchManager getInstance() {
        if(instance == null){
            synchronized (BuySwitchManager.class){
                if(instance == null){
                    instance = new BuySwitchManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady(){
        return ready;
    }

    public boolean isBuyAllowed(){
        return buyAllowed;
    }

    /**
     * Can run more than once per start, e.g. status 2 from the first timer and later 4 from a late
     * config. Each positive status reports starup_enter with elapsed seconds capped at 15; status
     * 0 reports nothing.
     */
    private void setStatus(int status){
       if(status > 0){
           reportEvent("starup_enter", String.valueOf(status), elapsedSeconds(15) + "");
       }
       this.status = status;
       ready = true;

        if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "status ready"+"--time:"+elapsedSeconds(100));
    }

    public void start(int id, Context context){
        if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "start");
        serverId = id;
        appContext = context.getApplicationContext();
        abStore = PrefsStoreRegistry.getInstance(context);
        startTime = System.currentTimeMillis();
        buyAllowed = true;
        this.ready = false;
        this.status = 0;

        // Once stored as true, this code never sets the flag back, so every later start() takes
        // this early return with buying disallowed.
        requesting = abStore.getBoolean("get_buy_switch", false);
        if(requesting){
            buyAllowed = false;

            setStatus(0);

            return;
        }
        requesting = true;
        abStore.setBoolean("get_buy_switch", true);

        reportEvent("starup_icon", "", "");



        // Offline, no config request is made and status becomes 1 immediately.
        if(!ProxyDetector.isNetworkOk(context)){
            setStatus(1);

            if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "network fail："+"time："+elapsedSeconds(100));
            return;
        }

        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 99: {
                        int result = 2;
                        reportEvent("starup_abtime", String.valueOf(result), elapsedSeconds(5) + "");
                        setStatus(result);

                        if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "get time ab fail："+"time："+elapsedSeconds(100));
                        break;
                    }
                    case 100:{
                        setStatus(LifecycleManager.getInstance(appContext).isBuy() ? 5  : 3);

                        if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "get switch ab fail："+"time："+elapsedSeconds(100));
                        break;
                    }
                }
            }
        };
        // Message 99 sets status 2 unless onSwitchResult removes it within 5000 ms.
        timeoutHandler.sendEmptyMessageDelayed(99, 5000);


        ConfigRepository.getInstance().requestConfig(serverId, this, true);
    }


    public int getStatus(){

        return status;
    }

    /**
     * Shows ExitDialog and returns true only when offline; online it returns false and shows
     * nothing.
     */
    public boolean showExitDialog(Activity ctx){
        if(ProxyDetector.isNetworkOk(ctx)) return false;

        ExitDialog exitDialog = new ExitDialog(ctx);
        exitDialog.show();
        return true;
    }

    /**
     * Both parameters are ignored; the config is re-read for the id stored by start(). A null
     * config only logs, which leaves the timers to settle the status.
     */
    @Override
    public void onSwitchResult(int serverId, boolean success) {

            JSONObject content = ConfigRepository.getInstance().getConfig(this.serverId);
            if(content != null){
                if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "ab onSuccess："+"time："+elapsedSeconds(100)+ "--content:"+content.toString()+"--isbuy:"+LifecycleManager.getInstance(appContext).isBuy()+
                        "--mediasource:"+LifecycleManager.getInstance(appContext).getMediaSource()+"--compaign:"+LifecycleManager.getInstance(appContext).getCampaign());

                // Only a result that arrives inside the five seconds reports abtime 1. If message
                // 99 has already fired, status 2 is set, but this method still carries on.
                if(timeoutHandler.hasMessages(99)){
                    timeoutHandler.removeMessages(99);

                    reportEvent("starup_abtime", String.valueOf(1), elapsedSeconds(5) + "");

                    if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "get time ab success："+"time："+elapsedSeconds(100));
                }

                // reward_switch defaults to 2, so a missing key counts as not valid.
                int rewardSwitch = content.optInt("reward_switch", 2);
                boolean valid = (rewardSwitch == 1);

                int loadTime = content.optInt("load_time", 15);
                if(LifecycleManager.getInstance(appContext).isBuy() && valid){
                    timeoutHandler.removeMessages(100);

                    setStatus(4);

                    if(Logger.isEnabled()) Logger.log("BuySwitchMagager", "get switch ab success："+"time："+elapsedSeconds(100));

                    return;
                }
                // Arms the second timer only once, so repeated results don't stack messages.
                // Example: load_time 8 gives 8000 ms, while load_time 30 is capped at 15000 ms.
                if(!timeoutHandler.hasMessages(100)){
                    long time = Math.min(15000, loadTime * 1000L);
                    timeoutHandler.sendEmptyMessageDelayed(100, time);
                }

            }else Logger.log("BuySwitchMagager", "AB null!! serverId = "+this.serverId);

    }


    private void reportEvent(String eventName, String value1, String value2){
        if(TextUtils.isEmpty(eventName)) return;
        AdSdkManager sdk = AdSdkManager.getInstance();
        // Initialises the ad SDK if no instance exists yet; empty values are left out of the
        // event.
        if(sdk == null) sdk = AdSdkManager.init(appContext.getApplicationContext());
        AnalyticsEvent event = sdk.createPlayEvent(eventName);
        if(!TextUtils.isEmpty(value1)) event.put("eb_key1", value1);
        if(!TextUtils.isEmpty(value2)) event.put("eb_key2", value2);
        event.send();
    }

    /**
     * The int cast applies to the absolute millisecond difference before dividing, and +1 makes
     * the first second count as 1. Example: 3200 ms gives 3 + 1 = 4; with limit 5, 7000 ms gives
     * 8, which is capped to 5.
     */
    private int elapsedSeconds(int limit) {
        int elapsed = (int) Math.abs(System.currentTimeMillis() - startTime) / 1000 + 1;
        return Math.min(elapsed, limit);
    }

}
