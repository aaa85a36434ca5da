/*
 * Process-wide ad manager, created lazily as a single instance. Once init runs it keeps the
 * application context, loads config and preloads some ad slots. Callers then attach listeners to
 * slots looked up by sort index, either directly as primary or secondary listeners or through the
 * shared AdLoader. getSlot, attachListener and dispatchListener all lock on the manager instance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.support.adc.AdcDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class AdManager2 {
    private SlotMap adSlots = new SlotMap();
    private boolean initialized;
    private AdPriorityPool eventHub;
    private AdLoader adLoader;
    private Context appContext;
    public static final String TAG = AdcDecoder.decode("");
    /**
     * This is volatile so that the double-checked locking in getInstance gives other threads a
     * fully constructed instance.
     */
    private static volatile AdManager2 instance;

    private AdManager2(){
        eventHub = new AdPriorityPool();
        adLoader = AdLoader.getInstance();
    }

    /**
     * This reads the context stored by init, so getInstance must have created the instance first;
     * before init runs, it returns null.
     */
    public static Context getAppContext() {
        return instance.appContext;
    }

    public static AdManager2 getInstance(){
        if(instance==null){
            synchronized (AdManager2.class){
                if(instance==null){
                    instance=new AdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is added as a secondary listener, which the slot's dispatcher drops after a
     * load result or failure. When no slot exists for the index, nothing is registered and null is
     * returned.
     */
    public AdSlot2 registerListener(int sortIndex, @NonNull AdEventListener listener) {
        AdSlot2 slot = getSlot(sortIndex);
        if(slot!=null){
            slot.addSecondaryListener(listener);
        }
        return slot;
    }

    public void init(Context ctx){
        // Only the first call does any work; later calls return at once, even when given another
        // context.
        if(initialized){
            return;
        }
        initialized = true;
        // The application context is kept instead of the caller's context, so the long-lived
        // singleton does not hold onto an activity.
        appContext = ctx.getApplicationContext();
        ConfigTable.getInstance();
        preloadSlots(ctx);
        if(Logger.isEnabled()){
            DebugHelper.init(ctx);
        }
    }

    public synchronized AdSlot2 attachListener(int sortIndex, @NonNull AdEventListener listener) {
        AdSlot2 slot = getSlot(sortIndex);
        if(slot!=null){
            slot.addListener(listener);
        }
        return slot;
    }

    private void preloadSlots(Context context){
        try {
            HashMap<Integer, AdConfig2> configs = ConfigTable.getInstance().getConfigs();
            if(configs==null || configs.isEmpty()){
                return;
            }
            Set<Integer> keySet = configs.keySet();
            Iterator<Integer> it = keySet.iterator();
            while (it.hasNext()){
                Integer key = it.next();
                AdConfig2 config = configs.get(key);
                // Only configs whose isSceneBlocked() is true get their slot's controller
                // initialized and loaded; the others are only logged. An exception in any entry
                // leaves the loop, so the entries after it are not visited.
                if(config.isSceneBlocked()){
                    if(Logger.isEnabled())
                        Logger.warn(TAG,AdcDecoder.decode("") + config.sortIndex);
                    AdSlot2 slot = getSlot(config.sortIndex);
                    slot.getController().init(context);
                    slot.load();
                }else {
                    if(Logger.isEnabled())
                        Logger.warn(TAG,AdcDecoder.decode("") + config.sortIndex);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.warn(TAG,AdcDecoder.decode("") + ex.getMessage());
        }
    }

    public void queueListener(int sortIndex, @NonNull AdEventListener listener) {
        adLoader.enqueue(sortIndex, listener);
    }

    public AdPriorityPool getEventHub() {
        return eventHub;
    }

    public synchronized AdSlot2 getSlot(int sortIndex) {
        return adSlots.get(sortIndex);
    }

    public synchronized void dispatchListener(int sortIndex, @NonNull AdEventListener listener) {
        adLoader.dispatch(sortIndex, listener);
    }
}
