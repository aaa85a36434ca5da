/*
 * A config node that holds its parent only through a WeakReference, so it does not keep the parent
 * reachable. getParent returns null when no parent is set or after the parent is collected.
 * toString prints the held JSON or a decoded fallback.
 */
package unnamed;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JsonWeakNode extends BaseConfig {
    WeakReference<BaseConfig> parentRef;

    public void setParent(BaseConfig parent) {
        if (parent == null) {
            parentRef = null;
        } else {
            parentRef = new WeakReference<>(parent);
        }
    }

    public BaseConfig getParent() {
        if (parentRef == null) {
            return null;
        } else {
            return parentRef.get();
        }
    }

    @Override
    public void onEvent(int id, JSONObject object) {

    }

    @Override
    public String toString() {
        if (json != null) {
            return json.toString();
        } else {
            return TextDecoder.decode("");
        }
    }
}
