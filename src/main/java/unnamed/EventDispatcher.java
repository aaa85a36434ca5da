/*
 * Routes ad results to callbacks, calling each one whose accepts(type, pointName) returns true, in
 * registration order. Every dispatcher starts with a DeviceInfoReporter, followed by the handlers
 * waiting in the static pending list. It then empties that list, so pending handlers reach only
 * the first dispatcher built afterwards. The three dispatch methods filter the same way but call
 * different callback methods.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventDispatcher {

    static List<AdResultCallback> pendingHandlers = new ArrayList<>();
    List<AdResultCallback> handlers = new ArrayList<>();

    public EventDispatcher(ComponentProvider provider) {
        addHandler(new DeviceInfoReporter(provider));
        // Pending handlers are appended without the duplicate check that addHandler applies.
        handlers.addAll(pendingHandlers);
        pendingHandlers.clear();
    }

    public void dispatch(AdResult result) {
        int type = result.getType();
        String pointName = result.getPointName();
        for (AdResultCallback handler : handlers) {
            if (handler.accepts(type, pointName)) {
                handler.onDispatch(result);
            }
        }
    }

    public void addHandler(AdResultCallback handler) {
        if (handler == null) return;
        // contains uses equals, so a handler added twice is registered once; null is ignored.
        if (handlers.contains(handler)) return;
        handlers.add(handler);
    }

    public void dispatchJson(AdResponse response) {
        JSONObject json = response.getJson();
        if(json == null) return;
        // Both fields are read with defaults, 0 and empty, which the checks below then reject.
        int type = json.optInt(StringDecoder.decode(""),0);
        String pointName = json.optString(StringDecoder.decode(""),"");
        // A payload without a nonzero type or a non-empty point name is dropped before any handler
        // sees it.
        if(type == 0) return;
        if(TextUtils.isEmpty(pointName)) return;
        for (AdResultCallback handler : handlers) {
            if (handler.accepts(type, pointName)) {
                handler.onResponse(response,json);
            }
        }
    }

    public void dispatchEvent(AdResult result) {
        int type = result.getType();
        String pointName = result.getPointName();
        for (AdResultCallback handler : handlers) {
            if (handler.accepts(type, pointName)) {
                handler.onDispatchEvent(result);
            }
        }
    }
}
