/*
 * Holds one ad response with its source, expiry time and count. The JSON is kept both as a parsed
 * object and as text. getJson parses the text lazily and caches the result, so a response built
 * only through setJsonText still yields its object on the first request.
 */
package unnamed;

import android.text.TextUtils;

import com.android.ads.model.AdSource;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse
{
	private JSONObject json;
	/**
	 * Stays -1 until setExpireTime is called.
	 */
	private long expireTime = -1;
	private int count = 0;
	private AdSource source = AdSource.DEFAULT;
	private String jsonText;


	AdResponse() {}
	AdResponse(AdSource adSource, JSONObject object) {
		source = adSource;
		json = object;
		jsonText = object.toString();
	}

	public String getJsonText() {
		return jsonText;
	}

	long getExpireTime() {
		return expireTime;
	}

	public void  setSource(int adSource) {
		source = AdSource.fromCode(adSource);
	}

	void setExpireTime(long expireTime)
	{
		this.expireTime = expireTime;
	}

	int getSourceCode()
	{
		return source.getCode();
	}

	int getCount()
	{
		return count;
	}

	void  setCount(int count){
		this.count = count;
	}

	public AdSource getSource() {
		return source;
	}
	
    public JSONObject getJson()
	{
    	if (json != null) {
    		return json;
    	}
    	// If the text is null, empty or unparsable, a new empty object is returned on each call
    	// and nothing is cached.
    	if (!TextUtils.isEmpty(jsonText)) {
    		try {
				return json = new JSONObject(jsonText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
        return new JSONObject();
    }

	/**
	 * The timestamp is discarded, and the expiry time is left unchanged.
	 */
	void setTimestamp(long timestamp) {
		
	}

	/**
	 * Once getJson has cached an object, changing the text does not replace that object.
	 */
	public void setJsonText(String text) {
		jsonText = text;
	}
}
