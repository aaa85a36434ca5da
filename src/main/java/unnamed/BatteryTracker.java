/*
 * Singleton that reads plug state and battery level from the sticky ACTION_BATTERY_CHANGED
 * broadcast and encodes each reading as one number string. recordLevel appends readings to a
 * bounded history, and getSamplesSummary joins the latest ones into comma-separated text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

public class BatteryTracker {

    private Context context = null;
    /**
     * Capped by recordLevel: once it holds more than 20 entries it is cut down to the last 10.
     */
    private List<String> samples = new ArrayList<>();

    private BatteryTracker(Context context) {
        this.context = context;
    }

    private static BatteryTracker instance = null;

    public static BatteryTracker getInstance(Context context) {
        // Only the context from the first call is kept; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            synchronized (BatteryTracker.class) {
                if (instance == null)
                    instance = new BatteryTracker(context);
            }
        }
        return instance;
    }

    public void recordLevel(){
        String code = getStatusCode();
        if(code == null) return;

        samples.add(code);
        try {
            int size = samples.size();
            if(size > 20) {
                // For example, when the 21st sample arrives, entries 11 through 20 are copied,
                // leaving 10.
                List<String> lastHistory = new ArrayList<>(samples.subList(size - 10, size));
                samples.clear();
                samples = lastHistory;
            }
        }catch (Throwable ignore){}
    }

    public int getPluggedState(){
        // Registering a null receiver only returns the current sticky intent and registers
        // nothing.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) return -1;
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    // Encodes the plugged state and battery level as plugged * 10000 + level.
    @SuppressLint("DefaultLocale")
    public String getStatusCode() {
        // For example, plugged 1 and level 85 give "10085", while unplugged (0) at 85 gives "85";
        // two failed reads of -1 each give -10001, the same string returned on an exception.
        int plugged;
        int level;
        try {
            synchronized (this){
                plugged = getPluggedState();
                level = getBatteryLevelPercent();
            }
        } catch (Exception e) {
            return "" + (-10001);
        }
        return "" + (plugged * 10000 + level);
    }

    public synchronized String getSamplesSummary(){
        String sampleString = "";
        int size = samples.size();
        if( size <= 0) return "";
        // A single sample is returned as is; otherwise up to the last 10 samples are joined.
        if( size == 1) return samples.get(0);
        try {
            int from = size - 10;
            from = from <= 0 ? 0 : from;
            List<String> tail = samples.subList(from, size);
            for (int i = 0; i < tail.size(); i++){
                sampleString+=tail.get(i)+",";
            }
            // Removes the trailing comma, so ["85","90"] becomes "85,90".
            sampleString = sampleString.substring(0, sampleString.length()-1);
        }catch (Throwable ignore){}
        return sampleString;
    }

    public int getBatteryLevelPercent() {

        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (null == batteryStatus) return -1;

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The level is scaled to tenths, rounded, then integer-divided by 10: level 128 of scale
        // 255 gives 501.96, rounded to 502, then 50.
        return Math.round(status/ (float)scale * 100 * 10) / 10;
    }

}
