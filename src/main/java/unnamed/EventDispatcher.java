package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventDispatcher {

    static List<AdResultCallback> pendingHandlers = new ArrayList<>();
    List<AdResultCallback> handlers = new ArrayList<>();

    public EventDispatcher(ComponentProvider dev) {
        addHandler(new DeviceInfoReporter(dev));
        handlers.addAll(pendingHandlers);
        pendingHandlers.clear();
    }

    public void dispatch(AdResult result) {
        int type = result.getType();
        String pointName = result.getPointName();
        for (AdResultCallback h : handlers) {
            if (h.onError(type, pointName)) {
                h.onAdLoaded(result);
            }
        }
    }

    public void addHandler(AdResultCallback h) {
        if (h == null) return;
        if (handlers.contains(h)) return;
        handlers.add(h);
    }

    public void dispatchJson(AdResponse resp) {
        JSONObject json = resp.getJson();
        if(json == null) return;
        int type = json.optInt(StringDecoder.decode(""),0);
        String pointName = json.optString(StringDecoder.decode(""),"");
        if(type == 0) return;
        if(TextUtils.isEmpty(pointName)) return;
        for (AdResultCallback h : handlers) {
            if (h.onError(type, pointName)) {
                h.onResponse(resp,json);
            }
        }
    }

    public void dispatchEvent(AdResult result) {
        int type = result.getType();
        String pointName = result.getPointName();
        for (AdResultCallback h : handlers) {
            if (h.onError(type, pointName)) {
                h.onClosed(result);
            }
        }
    }
}
