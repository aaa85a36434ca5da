/*
 * Adds device and network details to outgoing ad reports and responses. onDispatch writes a group
 * of fields between begin and commit: values from the network monitor item, the proxy state and
 * the HTTP client rank. onDispatchEvent adds the current date. onResponse reads the monitor's
 * config reader and picks one of two paths. When neither of two marker keys is in the response, it
 * copies config values into the top-level JSON without overwriting. Otherwise it builds a nested
 * object from selected config values and screen size, then stores it back into the response.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter extends AdResultCallback {

    /**
     * Supplies the network monitor, context and HTTP client that are read on each dispatch and
     * response.
     */
    ComponentProvider deviceProvider;

    public DeviceInfoReporter(ComponentProvider provider) {
        deviceProvider = provider;
    }

    /**
     * Accepts every type and point name, so this reporter takes part in every dispatch.
     */
    @Override
    public boolean accepts(int type, String pointName) {
        return true;
    }

    @Override
    public void onDispatch(AdResult result) {
        Item item = deviceProvider.getNetworkMonitor();
        // begin and commit bracket all the puts below, so this dispatch's fields are grouped into
        // one update.
        result.begin();

        // The enabled flag is stored as 1 or 0, not as a boolean.
        result.put(StringCipher.decrypt(""), item.isEnabled() ? 1
                : 0);
        result.put(StringCipher.decrypt(""), item.getTitle());
        result.put(StringCipher.decrypt(""), item.getId());
        String combined = StringCipher.decrypt("") + StringCipher.decrypt("") + StringCipher.decrypt("");
        result.put(StringCipher.decrypt(""), combined);
        result.put(StringCipher.decrypt(""), ProxyDetector.getProxyState(deviceProvider.getContext()));
        result.put(StringCipher.decrypt(""), item.getPrice());
        result.put(StringCipher.decrypt(""), item.getCount());

        // A rank of -1 means none is known, and the field is then left out rather than stored as
        // -1.
        int rank = deviceProvider.getHttpClient().getRank();
        if (rank != -1) {
            result.put(StringCipher.decrypt(""), rank);
        }
        result.commit();
    }

    @Override
    public void onDispatchEvent(AdResult result) {
        // Each event dispatch is stamped with a new Date taken at the time of the call.
        result.put(StringCipher.decrypt(""), new Date());
    }

    /**
     * Copies one config value only when json lacks the key. It tries boolean, number, string and
     * date in that order, so the first matching type wins. A key of none of these types is
     * skipped, and JSON errors are printed and swallowed.
     */
    private void putIfAbsent(JSONObject json, ConfigReader2 reader, String key) {
        if (!json.has(key)) {
            if (reader.hasBoolean(key)) {
                try {
                    json.put(key, reader.getBoolean(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reader.hasNumber(key)) {
                try {
                    json.put(key, reader.getNumber(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reader.hasString(key)) {
                try {
                    json.put(key, reader.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (reader.hasDate(key)) {
                try {
                    json.put(key, JsonValues.wrap(reader.getDate(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Fills a nested object in the response JSON. putIfAbsent keys keep any entry already there,
     * while the typed blocks and the screen size overwrite theirs. Each step has its own try, so
     * one failure does not stop the rest.
     */
    private void fillExtraFields(AdResponse response, ConfigReader2 reader) {
        JSONObject allJson;
        try {
            // A missing or non-object nested value throws, and the method then starts from an
            // empty object.
            allJson = response.getJson().getJSONObject(StringCipher.decrypt(""));
        } catch (JSONException e) {
            allJson = null;
            e.printStackTrace();
        }
        if (allJson == null) allJson = new JSONObject();

        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));

        // Only String values are copied; other types or a missing key leave the field unset.
        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String) {
                allJson.put(StringCipher.decrypt(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String) {
                allJson.put(StringCipher.decrypt(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stored as a boolean that is true only when the config integer is exactly 1. A
            // missing key defaults to 0 and gives false.
            int state = reader.getInt(StringCipher.decrypt(""), 0);
            allJson.put(StringCipher.decrypt(""), state == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            // Accepts strings and numbers here and copies them as they are.
            if (value instanceof String || value instanceof Number) {
                allJson.put(StringCipher.decrypt(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String || value instanceof Number) {
                allJson.put(StringCipher.decrypt(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String || value instanceof Number) {
                allJson.put(StringCipher.decrypt(""), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));

        // Screen size is read from the system-wide Resources, not from an app context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        try {
            allJson.put(StringCipher.decrypt(""), metrics.widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            allJson.put(StringCipher.decrypt(""), metrics.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));
        putIfAbsent(allJson, reader, StringCipher.decrypt(""));

        try {
            // Writes the nested object back, which also attaches it when it was newly created
            // above.
            response.getJson().put(StringCipher.decrypt(""), allJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges every config entry into the top-level response JSON. Each typed visit applies the
     * same has-then-put check, so existing keys are never overwritten.
     */
    private void collectDefaults(AdResponse response, ConfigReader2 reader) {
        JSONObject source = response.getJson();
        JSONObject json = source == null ? new JSONObject() : source;
        reader.forEach(new ConfigReader2.Visitor() {
            @Override
            public void visit(String key, Boolean value) {
                try {
                    if (!json.has(key)) json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visit(String key, Number value) {
                try {
                    if (!json.has(key)) json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visit(String key, String value) {
                try {
                    if (!json.has(key)) json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void visit(String key, Date value) {
                try {
                    if (!json.has(key)) json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onResponse(AdResponse response, JSONObject config) {
        // Without a config reader the response is left untouched.
        ConfigReader2 reader = deviceProvider.getNetworkMonitor().getConfigReader();
        if (reader == null) {
            return;
        }
        // If either marker key is present, the nested fill runs instead of the flat merge.
        if (!response.getJson().has(StringCipher.decrypt("")) && !response.getJson().has(StringCipher.decrypt(""))) {
            collectDefaults(response, reader);
        } else {
            fillExtraFields(response, reader);
        }
    }
}
