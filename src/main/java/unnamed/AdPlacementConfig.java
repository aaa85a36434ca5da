package unnamed;

import android.text.TextUtils;

import com.support.ads.StringDecoder;

import org.json.JSONObject;

public class AdPlacementConfig extends BaseConfig {
    int type = 2;
    String primaryIds;
    String secondaryIds;

    @Override
    public void parseConfig(int i, JSONObject jSONObject) {
        if (jSONObject != null) {
            this.type = jSONObject.optInt(StringDecoder.decode(""), 2);
            this.primaryIds = jSONObject.optString(StringDecoder.decode(""));
            this.secondaryIds = jSONObject.optString(StringDecoder.decode(""));
        }
    }

    public String[] getPrimaryIds() {
        String[] strArr = new String[0];
        if (TextUtils.isEmpty(this.primaryIds)) {
            return strArr;
        }
        return this.primaryIds.split(StringDecoder.decode(""));
    }

    public boolean isTypeOne() {
        return this.type == 1;
    }

    public String[] getSecondaryIds() {
        if (TextUtils.isEmpty(this.secondaryIds)) {
            return null;
        }
        String[] strArr = new String[0];
        if (TextUtils.isEmpty(this.secondaryIds)) {
            return strArr;
        }
        return this.secondaryIds.split(StringDecoder.decode(""));
    }
}
