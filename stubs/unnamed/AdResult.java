/*
 * put and putString do the same. A repeated key overwrites, and isEnabled stays true until
 * setSent(true).
 */
package unnamed;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event base (of AnalyticsEvent): a typed, named event that
 * collects its values and extras until it is sent to AdSdkManager.
 */
public class AdResult<T extends AdResult<T>> {
    private final int type;
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> extras = new LinkedHashMap<>();
    private long time;
    private boolean sent;

    public AdResult(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public T put(String key, String value) {
        values.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putString(String key, String value) {
        values.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putNumber(String key, Number value) {
        values.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putBoolean(String key, Boolean value) {
        values.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putDate(String key, Date value) {
        values.put(key, value);
        return (T) this;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** An event can be sent once. */
    public boolean isEnabled() {
        return !sent;
    }

    /** Stamps the send time. */
    public void prepare() {
        time = System.currentTimeMillis();
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    @Override
    public String toString() {
        return type + ":" + name + " " + values + " " + extras + " @" + time;
    }
}
