/*
 * Base ad result listener: subclasses decide acceptance by type and point name, and the other
 * hooks default to no-ops.
 */
package unnamed;

import org.json.JSONObject;

public abstract class AdResultCallback
{
	public void onDispatch(AdResult result)
	{
	}
	public void onResponse(AdResponse response, JSONObject json) {
	}
	public abstract boolean accepts(int type, String pointName);
	public void onDispatchEvent(AdResult result)
	{
	}
}
