/*
 * Collects the key strings used to read entries from the remote config JSON, grouped by purpose,
 * plus a reader for the client entry.
 */
package dropx.ballinko;

import android.content.Context;

import org.json.JSONObject;

import unnamed.ConfigReader;

/**
 * Remote config keys and access to the client config.
 */
public class RemoteConfig {


    /** Reads the config stored under the client key. */
    public static JSONObject fetchConfig(Context context){
        return ConfigReader.read(context, ClientInfo.client);
    }

    /**
     * Values are the literal JSON keys; renaming a field is harmless, but changing its string
     * changes which entry is read.
     */
    public static class LegalLinks{
        public static String termsUrl = "trems_url";
        public static String privacyUrl = "privacy_url";
        public static String mail = "mail";
    }

    /**
     * Keys for the feature switches in the config.
     */
    public static class FunSwitches{
        public static String funSpin = "fun_spin";
        public static String funKindAwards = "fun_kind_awards";
        public static String funBigValue = "fun_big_value";
        public static String funLight = "fun_light";
        public static String funRateSwitch = "fun_rate_switch";
        public static String funMystery = "fun_mystery";
        public static String funClear = "fun_clear";
        public static String funBall = "fun_ball";
        public static String jiAb = "ji_ab";
    }

    /**
     * fetchConfig passes client as the key of the whole client config.
     */
    public static class ClientInfo{
        public static String client = "client";
    }

}
