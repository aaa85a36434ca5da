/*
 * Runs delayed tasks on its own background looper thread, keyed by an int message code. Scheduling
 * with a code cancels any pending message with that code, so each code has at most one pending
 * task, and handleMessage runs the Task carried in the message.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class DelayedHandler extends Handler {
    private DelayedHandler(Looper looper) {
        super(looper);
    }

    /**
     * Creates a handler running on its own handler thread.
     */
    static DelayedHandler create() {
        HandlerThread thread = new HandlerThread(HandlerThread.class.getSimpleName(), 1);
        // The thread must be started before getLooper, which waits until the thread has created
        // its looper.
        thread.start();

        return new DelayedHandler(thread.getLooper());
    }

    /**
     * Replaces any pending message with the same what by a delayed one.
     */
    private void schedule(int what, long delayMs, Task callback) {
        // Removing first keeps a single pending task per code; rescheduling restarts the delay.
        cancel(what);
        Message message = obtainMessage(what);
        message.obj = callback;
        sendMessageDelayed(message, delayMs);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Messages not carrying a Task are ignored.
        if (msg != null && msg.obj instanceof Task) {
            ((Task) msg.obj).run();
        }
    }

    void cancel(int what) {
        removeMessages(what);
    }

    void scheduleTimeout(int what, Task callback) {
        // The timeout is fixed at 10000 ms, ten seconds.
        schedule(what, 10000, callback);
    }

    interface Task {
        void run();
    }
}
