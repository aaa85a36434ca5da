package unnamed;

import org.json.JSONObject;

public abstract class AdResultCallback
{
	public void onAdLoaded(AdResult result)
	{
	}
	public void onResponse(AdResponse response, JSONObject json) {
	}
	public abstract boolean onError(int type, String pointName);
	public void onClosed(AdResult result)
	{
	}
}
