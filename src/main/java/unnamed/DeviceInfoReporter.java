package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter extends AdResultCallback {

    ComponentProvider deviceProvider;

    public DeviceInfoReporter(ComponentProvider provider) {
        deviceProvider = provider;
    }

    @Override
    public boolean onError(int code, String error) {
        return true;
    }

    @Override
    public void onAdLoaded(AdResult w) {
        Item item = deviceProvider.getNetworkMonitor();
        w.begin();

        w.put(StringCipher.decrypt(""), item.isEnabled() ? 1
                : 0);
        w.put(StringCipher.decrypt(""), item.getTitle());
        w.put(StringCipher.decrypt(""), item.getId());
        String combined = StringCipher.decrypt("") + StringCipher.decrypt("") + StringCipher.decrypt("");
        w.put(StringCipher.decrypt(""), combined);
        w.put(StringCipher.decrypt(""), ProxyDetector.getProxyState(deviceProvider.getContext()));
        w.put(StringCipher.decrypt(""), item.getPrice());
        w.put(StringCipher.decrypt(""), item.getCount());

        int rank = deviceProvider.getHttpClient().getRank();
        if (rank != -1) {
            w.put(StringCipher.decrypt(""), rank);
        }
        w.commit();
    }

    @Override
    public void onClosed(AdResult w) {
        w.put(StringCipher.decrypt(""), new Date());
    }

    private void putIfAbsent(JSONObject json, ConfigReader2 cr, String key) {
        if (!json.has(key)) {
            if (cr.hasBoolean(key)) {
                try {
                    json.put(key, cr.getBoolean(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cr.hasNumber(key)) {
                try {
                    json.put(key, cr.getNumber(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cr.hasString(key)) {
                try {
                    json.put(key, cr.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (cr.hasDate(key)) {
                try {
                    json.put(key, JsonValues.wrap((cr.getDate(key))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    private void fillExtraFields(AdResponse response, ConfigReader2 reader) {
        JSONObject allJson;
        try {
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

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String) {
                String text = (String) value;
                allJson.put(StringCipher.decrypt(""), text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Object value = reader.get(StringCipher.decrypt(""));
            if (value instanceof String) {
                String text = (String) value;
                allJson.put(StringCipher.decrypt(""), text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int state = reader.getInt(StringCipher.decrypt(""), 0);
            boolean isSet = state == 1;
            allJson.put(StringCipher.decrypt(""), isSet);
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
            response.getJson().put(StringCipher.decrypt(""), allJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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
    public void onResponse(AdResponse resp, JSONObject config) {
        ConfigReader2 cr = deviceProvider.getNetworkMonitor().getConfigReader();
        if (cr == null) {
            return;
        }
        if (!resp.getJson().has(StringCipher.decrypt("")) && !resp.getJson().has(StringCipher.decrypt(""))) {
            collectDefaults(resp, cr);
        } else {
            fillExtraFields(resp, cr);
        }
    }
}
