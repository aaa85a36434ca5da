/*
 * Ids count from 1 in order of first getId, so the first bucket asked for gets 1 and getConfig(0)
 * is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote switch (A/B config) service. It serves the switch buckets held by a
 * local JSON file ({"bucket": {...}, ...}) named by the system property FILE_SETTING; with no
 * file every bucket is missing, as when the server cannot be reached. Each bucket name gets an
 * id; a request re-reads the file and answers its callbacks on the main thread.
 */
public final class ConfigRepository {
    public static final String FILE_SETTING = "switch.config.file";

    private static ConfigRepository instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<String> buckets = new ArrayList<>();
    private final Map<Integer, List<ConfigCallback>> callbacks = new HashMap<>();
    private JSONObject switches = new JSONObject();

    private ConfigRepository() {
        load();
    }

    public static synchronized ConfigRepository getInstance() {
        if (instance == null) {
            instance = new ConfigRepository();
        }
        return instance;
    }

    public synchronized int getId(String bucket) {
        Integer id = ids.get(bucket);
        if (id == null) {
            buckets.add(bucket);
            id = buckets.size();
            ids.put(bucket, id);
        }
        return id;
    }

    /** Requests the config of an id; keep leaves the callback registered for later requests. */
    public synchronized void requestConfig(int id, ConfigCallback callback, boolean keep) {
        if (keep) {
            List<ConfigCallback> list = callbacks.computeIfAbsent(id, k -> new ArrayList<>());
            if (!list.contains(callback)) list.add(callback);
        }
        // Success is fixed at request time. A readable file lacking the bucket, or a missing or
        // unreadable file, gives false.
        final boolean success = load() && getConfig(id) != null;
        handler.post(() -> {
            // With keep, every callback kept on this id is told, not just this one.
            if (keep) {
                notifyCallbacks(id, success);
            } else {
                callback.onSwitchResult(id, success);
            }
        });
    }

    /** Requests the config of an id again for the callbacks registered on it. */
    public synchronized void request(int id) {
        final boolean success = load() && getConfig(id) != null;
        handler.post(() -> notifyCallbacks(id, success));
    }

    public synchronized void unregister(int id, ConfigCallback callback) {
        List<ConfigCallback> list = callbacks.get(id);
        if (list != null) list.remove(callback);
    }

    public synchronized JSONObject getConfig(int id) {
        return id >= 1 && id <= buckets.size() ? getJson(buckets.get(id - 1)) : null;
    }

    public synchronized JSONObject getJson(String bucket) {
        return switches.optJSONObject(bucket);
    }

    private void notifyCallbacks(int id, boolean success) {
        List<ConfigCallback> list;
        synchronized (this) {
            list = new ArrayList<>(callbacks.getOrDefault(id, new ArrayList<>()));
        }
        for (ConfigCallback callback : list) {
            callback.onSwitchResult(id, success);
        }
    }

    private boolean load() {
        String path = System.getProperty(FILE_SETTING);
        if (path == null) {
            switches = new JSONObject();
            return false;
        }
        try {
            switches = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Logger.warn("ConfigRepository", "cannot read " + path + ": " + e);
            switches = new JSONObject();
            return false;
        }
    }
}
