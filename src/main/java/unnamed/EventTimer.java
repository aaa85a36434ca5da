/*
 * Tracks how long a timed event runs, using a Stopwatch in milliseconds that is created on first
 * use through getTimer. The static sendPause, sendResume and sendStop helpers and stop all end in
 * finish. While the event is active, finish tracks the elapsed time, resets, and calls the
 * TimerEventDispatcher callback that matches the finish type. Whether or not the event was active,
 * finish then records it with AdSdkManager and marks it finished.
 */
package unnamed;

import com.android.WDFKy.WDFKy.WDFKy;

import java.util.concurrent.TimeUnit;

/**
 * 时间事件计时器，记录事件被追踪的时长。
 */
public class EventTimer extends AdResult<EventTimer> {
    private boolean paused = true;
    private Stopwatch timer;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    public EventTimer(int code, String action) {
        super(code, action);
    }

    public static void sendPause(EventTimer event) {
        event.finish(WDFKy.uRYnt);
    }

    public static void sendResume(EventTimer event) {
        event.finish(WDFKy.pUxXt);
    }

    public static void sendStop(EventTimer event) {
        event.finish(WDFKy.WDFKy);
    }

    private void finish(WDFKy finishType) {
        if (isActive()) {
            // The elapsed value is read before reset() runs on this event.
            track(StringCipher.decrypt(""), getElapsed());
            reset();
            // A null type comes only from stop() and maps to onFinish. The WDFKy constants map to
            // onStop, onResume and onPause in that order.
            if (finishType == null) {
                TimerEventDispatcher.getInstance().onFinish(this);
            } else if (finishType == WDFKy.WDFKy) {
                TimerEventDispatcher.getInstance().onStop(this);
            } else if (finishType == WDFKy.pUxXt) {
                TimerEventDispatcher.getInstance().onResume(this);
            } else if (finishType == WDFKy.uRYnt) {
                TimerEventDispatcher.getInstance().onPause(this);
            }
        }
        // These two steps run even when the event is not active, so each call to finish records
        // the event again.
        AdSdkManager.getInstance().recordTimedEvent(this);
        setFinished(true);
    }

    private Stopwatch getTimer() {
        if (timer == null) {
            timer = new Stopwatch(unit);
        }
        return timer;
    }

    /**
     * 开始计时
     */
    public void start() {
        // The start time is wall-clock milliseconds, which matches the MILLISECONDS unit the
        // stopwatch is built with.
        getTimer().start(System.currentTimeMillis());
    }

    /**
     * 未处于暂停状态时暂停计时
     */
    public void pauseIfRunning() {
        if (!paused) {
            pause();
        }
    }

    /**
     * 暂停计时
     */
    public void pause() {
        getTimer().pause();
    }

    /**
     * 未处于暂停状态时重新开始计时
     */
    public void restartIfRunning() {
        if (!paused) {
            start();
        }
    }

    /**
     * 获取已运行的时长
     */
    public long getElapsed() {
        return getTimer().elapsed();
    }

    /**
     * 结束计时
     */
    public void stop() {
        finish(null);
    }
}
