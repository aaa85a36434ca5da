/*
 * Request value holding a unit id, placement, token and extras map, created through the nested
 * Builder, whose build copies each builder field into a fresh instance made with the protected
 * constructor.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdRequest2 {

    private String unitId;
    private String token;
    private String placement;
    private Map<String, String> extras;

    protected AdRequest2() {
    }


    public String getUnitId() {
        return unitId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getToken() {
        return token;
    }

    public Map<String, String> getExtras() {
        return extras;
    }


    public static class Builder {
        private String unitId;
        private String placement;
        private String token;
        private Map<String, String> extras;

        public Builder(String unitId) {
            // A null or empty unit id is normalized to "", so requests from this builder never
            // carry a null unit id.
            if (TextUtils.isEmpty(unitId)) {
                this.unitId = "";
            } else {
                this.unitId = unitId;
            }
            // build hands over this same map instance instead of a copy, so every request built
            // from one builder shares one extras map.
            extras = new HashMap<>();
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }




        public AdRequest2 build() {
            AdRequest2 adRequest2 = new AdRequest2();
            adRequest2.unitId = unitId;
            adRequest2.placement = placement;
            adRequest2.token = token;
            adRequest2.extras = extras;
            return adRequest2;
        }

    }
}
