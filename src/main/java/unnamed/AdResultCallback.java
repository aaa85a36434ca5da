package unnamed;

import org.json.JSONObject;

public abstract class AdResultCallback
{
	public void onAdLoaded(AdResult result)
	{
	}
	public void onResponse(AdResponse response, JSONObject json) {
	}
	public abstract boolean onError(int errorCode, String message);
	public void onClosed(AdResult result)
	{
	}
}
