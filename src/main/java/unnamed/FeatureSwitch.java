/*
 * isOn is true only for the value "true", in any letter case. Any other value, including an unset
 * property, is off.
 */
package unnamed;

/**
 * Debug switches (testmode, skipguide, abtest, passShow, country), read from the system
 * properties "switch.<name>"; all off or empty unless set.
 */
public final class FeatureSwitch {

    public static String getValue(String name) {
        return System.getProperty("switch." + name, "");
    }

    public static boolean isOn(String name) {
        return Boolean.parseBoolean(getValue(name));
    }
}
