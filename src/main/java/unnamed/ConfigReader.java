/*
 * Opens and parses the whole file on every call with nothing cached, so repeated lookups repeat
 * the read.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's bundled config (assets/config.json) and hands out its objects by key; a
 * missing file or key gives an empty object.
 */
public final class ConfigReader {
    private static final String FILE = "config.json";

    public static JSONObject read(Context context, String key) {
        try (InputStream in = context.getAssets().open(FILE)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A key whose value is not an object, such as a string, also yields null here, which
            // is why there is an empty fallback.
            JSONObject object = config.optJSONObject(key);
            return object != null ? object : new JSONObject();
        } catch (Exception e) {
            Logger.warn("ConfigReader", "cannot read " + FILE + ": " + e);
            return new JSONObject();
        }
    }
}
