/*
 * Keeps a set of frame tasks and, while any are registered, reposts one runnable on its own
 * low-priority handler thread so each ready task runs about once per interval. register starts the
 * loop when it is paused, and unregister stops it once the set is empty. The paused flag is
 * volatile because callers on other threads change it while the handler thread reads it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs the registered tasks at a fixed frame rate on its own handler thread.
 */
public class FrameLoop {
    private  Handler handler;
    private volatile boolean paused = true;
    /**
     * Delay between frames; 33 ms is about 30 frames per second.
     */
    private long intervalMs = 33;
    /**
     * The copy-on-write set lets tasks be added or removed from other threads while the handler
     * thread iterates over it.
     */
    private Set<FrameTask> callbacks = new CopyOnWriteArraySet<>();
    private final Runnable frameRunnable =new Runnable() {
        @Override
        public void run() {
            // Checking paused first lets stop() end the chain even if this run was already queued;
            // the runnable reposts itself only after dispatching.
            if (paused) return;
            dispatchFrame();
            handler.postDelayed(frameRunnable,intervalMs);
        }
    };

    public FrameLoop(){
        this(FrameLoop.class.getCanonicalName());
    }
    public FrameLoop(String threadName){
        HandlerThread thread = new HandlerThread(threadName, Thread.MIN_PRIORITY);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void start(){
        if (!paused) return;
        paused=false;
        handler.post(frameRunnable);
    }
    public void unregister(FrameTask task){
        if (task==null) return;
        callbacks.remove(task);
        if (callbacks.size() ==0 && !paused) {
            stop();
        }
    }

    public void stop(){
        // Pending runs are removed even when the loop is already paused, so a queued frame is
        // dropped either way.
        handler.removeCallbacks(frameRunnable);
        if (paused) return;
        paused = true;
    }

    protected void dispatchFrame()
    {
        if(this.callbacks==null||this.callbacks.size()==0) {
            return;
        }
        // A throwing task ends that frame's iteration early, but the exception is caught here, so
        // the runnable still reposts and the loop goes on.
        try {
            for(Iterator<FrameTask> iterator = this.callbacks.iterator(); iterator.hasNext();){
                FrameTask cb = iterator.next();
                if(cb!=null&&cb.isReady()) {
                    cb.onFrame();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void setFrameRate(int frameRate){
        // Rates below 1 fall back to 30; e.g. 60 gives 1000/60 = 16 ms by integer division.
        intervalMs = 1000/(frameRate<1? 30:frameRate);
    }

    public void register(FrameTask frameTask){
        if (frameTask==null) return;
        callbacks.add(frameTask);
        if (callbacks.size()>0){
            if (paused){
                start();
            }
        }
    }
    public interface FrameTask{
        void onFrame();
        boolean isReady();
    }
}
