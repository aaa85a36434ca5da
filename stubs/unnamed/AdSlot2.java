/*
 * load only sets a flag, and play loads first if needed, then clears it. So every show plays with
 * no prior load. All listener setters add rather than replace.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Stand-in for the ad SDK's slot (one ad position) with no ad network: it fills on demand, and a
 * shown ad plays through its callbacks — shown and impression, then after {@link #AD_MILLIS}, when it
 * ends, rewarded (rewarded video only) and closed — while a plain placeholder covers the attached container (open
 * ad) or the activity (full-screen ads). The listeners are held by its {@link ListenerDispatcher}.
 */
public class AdSlot2 {
    static final long AD_MILLIS = 1000;

    /** The slot's settings. */
    public static class Config {
        public boolean rewardInterstitial;
    }

    /** The slot's network controller. */
    public static class Controller {
        public final Config config = new Config();
        Context context;

        public void init(Context context) {
            this.context = context.getApplicationContext();
        }
    }

    private final int key;
    private final ListenerDispatcher dispatcher;
    private final Controller controller = new Controller();
    private Activity activity;
    private ViewGroup container;
    private int containerIndex;
    private boolean loaded;

    AdSlot2(int key) {
        this.key = key;
        this.dispatcher = new ListenerDispatcher(this);
    }

    public Controller getController() {
        return controller;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void attachContainer(ViewGroup container, int index) {
        this.container = container;
        this.containerIndex = index;
    }

    public void addListener(AdEventListener listener) {
        dispatcher.addListener(listener);
    }

    public void addSecondaryListener(AdEventListener listener) {
        dispatcher.addSecondaryListener(listener);
    }

    public void removeListener(AdEventListener listener) {
        dispatcher.removeListener(listener);
    }

    public void setListener(AdEventListener listener) {
        dispatcher.addListener(listener);
    }

    public void setInterstitialListener(AdEventListener listener) {
        dispatcher.addListener(listener);
    }

    public void load() {
        loaded = true;
        log("loaded " + key);
    }

    public void showRewarded(Map<String, String> params) {
        play(AdInfo.Format.REWARDED, params);
    }

    public void show(Map<String, String> params) {
        play(container != null ? AdInfo.Format.SPLASH : AdInfo.Format.INTERSTITIAL, params);
    }

    private void play(AdInfo.Format format, Map<String, String> params) {
        if (!loaded) load();
        loaded = false;
        log("show " + key + " " + format + " " + params);
        AdInfo info = new AdInfo(key, format);
        ViewGroup parent = container != null ? container
                : activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
        View placeholder = null;
        if (parent != null) {
            placeholder = new View(parent.getContext());
            placeholder.setBackgroundColor(Color.BLACK);
            // The index is clamped to the child count. For example, with containerIndex 5 and 2
            // children the placeholder goes at 2, on top. A full-screen ad always goes last.
            parent.addView(placeholder, Math.min(container != null ? containerIndex : parent.getChildCount(), parent.getChildCount()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dispatcher.postOpened(info);
        dispatcher.postLoaded(info);
        final View shown = placeholder;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (format == AdInfo.Format.REWARDED) dispatcher.postProgress(info, new ValueBuilder().setValue(key));
            if (shown != null) parent.removeView(shown);
            dispatcher.postClosed(info);
        }, AD_MILLIS);
    }

    void log(String message) {
        Logger.debug(AdManager2.TAG, message);
    }
}
