/*
 * Base for ad controllers that configure the AdColony SDK before running their own initialization.
 * Zone ids are collected in a static list shared by every instance, merged from a stored placement
 * config and from each controller's zoneId. A controller whose zone is already listed skips
 * configuration and goes straight to the base initialize. AdColony.configure calls are kept at
 * least five seconds apart through a shared timestamp. When the last call was too recent, the next
 * one is deferred through TaskScheduler.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.support.ads.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared helper for initializing the AdColony SDK.
 */
public abstract class AdColonySdkInitializer extends BaseAdController {
    protected AtomicBoolean readyFlag = new AtomicBoolean(false);

    /**
     * Static, so the list and the timestamp are shared by all instances. lastConfigTime starts at
     * 0, so the first configure runs immediately.
     */
    static List<String> zones = new ArrayList<>();
    static long lastConfigTime;

    /**
     * Adds each zone from the stored config to zones, skipping ones already present. A missing
     * config or zone array returns early and leaves the list as it was.
     */
    private void syncAdColonyZones() {
        AdPlacementConfig adColonyConfig = ConfigRepository.getInstance()
                .getConfig(StringDecoder.decode(""), AdPlacementConfig.class);
        if (adColonyConfig == null) {
            Logger.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;// 返回以免空指针
        }
        String[] allZones = adColonyConfig.getAllZones();
        if (allZones == null) {
            Logger.error(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;// 返回以免空指针
        }
        StringBuilder sb = new StringBuilder();
        for (String s : allZones) {
            if (!zones.contains(s)) {
                zones.add(s);
            }
            sb.append(s + StringDecoder.decode(""));
        }

        Logger.info(StringDecoder.decode(""),
                StringDecoder.decode("") + sb.toString());
    }

    @Override
    protected boolean isSdkAvailable() {
        try {
            String path = StringDecoder.decode("");
            if (!TextUtils.isEmpty(path))
                Class.forName(path);
            return true;
        } catch (Throwable e) {
            log(StringDecoder.decode("") + e.getMessage());
            return false;
        }
    }

    @Override
    protected void initialize(final Runnable runnable) {
        // Zones enter the list only in the branch below, which always ends in an immediate or
        // scheduled configure call. A listed zone was therefore already passed, or is pending, to
        // AdColony.
        if (zones.contains(zoneId)) {
            super.initialize(runnable);
        } else {
            syncAdColonyZones();
            zones.add(zoneId);
            // Snapshot copy. The scheduled task configures with this array, so zones added by
            // later calls during the wait are not included.
            String[] zoneIds = zones.toArray(new String[0]);

            long currentTime = System.currentTimeMillis();
            // Example: a configure 2000 ms ago gives diffTime 2000, so the call is scheduled after
            // 3000 ms; at 6000 ms it runs now. Math.abs keeps diffTime non-negative if the clock
            // moved backwards.
            long diffTime = Math.abs(currentTime- lastConfigTime) ;
            if (diffTime > 5000) {
                log(StringDecoder.decode("") + Arrays.toString(zoneIds));
                AdColony.configure((Application) getContext().getApplicationContext(), adConfig.getAppId(), zoneIds);
                lastConfigTime = currentTime;
                runnable.run();
            } else {
                TaskScheduler.schedule(() -> {
                    log(StringDecoder.decode("") + Arrays.toString(zoneIds));
                    AdColony.configure((Application) getContext().getApplicationContext(), adConfig.getAppId(), zoneIds);
                    // Records the time the delay was computed, not the time the task actually ran.
                    lastConfigTime = currentTime;
                    runnable.run();
                }, 5000 - diffTime);
            }
        }
    }

    @Override
    protected void release() {

    }

    public void setReady(boolean ready) {
        this.readyFlag.set(ready);
    }

}
