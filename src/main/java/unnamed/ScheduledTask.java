/*
 * Abstract base for a task whose work is done in execute() by subclasses. It holds a Context plus
 * scheduling metadata: timeout, expire time, description, tag, PendingIntent, state and an active
 * flag. Other code reads and sets these through the accessors.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.android.SEnSt.SEnSt.SEnSt_2;

public abstract class ScheduledTask {
    protected Context context;
    /**
     * Private with only a getter, so it stays 0 for every instance.
     */
    private int retryCount = 0;
    private long timeoutMillis = 0; //超时时间
    private String description;
    private PendingIntent pendingIntent;
    private long expireTime = 0;
    private String tag = null;
    /**
     * Starts at SEnSt_2.SEnSt and has no setter in this class.
     */
    private SEnSt_2 state = SEnSt_2.SEnSt;   //状态
    private boolean active = false;

    public ScheduledTask(Context context) {
        retryCount = 0;
        this.context = context;
    }

    public abstract void execute();

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getDescription() {
        return description;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public SEnSt_2 getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Only drops the reference. The PendingIntent itself is not cancelled here.
     */
    public void clearPendingIntent() {
        this.pendingIntent = null;
    }
}
