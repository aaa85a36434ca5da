/*
 * Holds one ad placement setting read from JSON: an integer type that defaults to 2, and two
 * delimited ID strings that the getters split into arrays on demand.
 */
package unnamed;

import android.text.TextUtils;

import com.support.ads.StringDecoder;

import org.json.JSONObject;

public class AdPlacementConfig extends BaseConfig {
    int type = 2;
    String primaryIds;
    String secondaryIds;

    @Override
    public void parseConfig(int id, JSONObject json) {
        // A null JSON object leaves every field as it was. A missing key gives the default 2 for
        // type and an empty string for each ID list.
        if (json != null) {
            this.type = json.optInt(StringDecoder.decode(""), 2);
            this.primaryIds = json.optString(StringDecoder.decode(""));
            this.secondaryIds = json.optString(StringDecoder.decode(""));
        }
    }

    public String[] getPrimaryIds() {
        String[] empty = new String[0];
        if (TextUtils.isEmpty(this.primaryIds)) {
            return empty;
        }
        return this.primaryIds.split(StringDecoder.decode(""));
    }

    public boolean isTypeOne() {
        return this.type == 1;
    }

    /**
     * Unlike getPrimaryIds, an unset list yields null here, not an empty array.
     */
    public String[] getSecondaryIds() {
        if (TextUtils.isEmpty(this.secondaryIds)) {
            return null;
        }
        String[] empty = new String[0];
        if (TextUtils.isEmpty(this.secondaryIds)) {
            return empty;
        }
        return this.secondaryIds.split(StringDecoder.decode(""));
    }
}
