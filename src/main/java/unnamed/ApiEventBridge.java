/*
 * Holds one optional action to run on demand and builds a text from a value read from the SDK
 * config's preferences.
 */
package unnamed;

public class ApiEventBridge {
    ActionBase listener;

    /**
     * Runs the listener's action when one is set; with no listener the call does nothing.
     */
    public void clearListener() {
        if(listener != null) {
            listener.execute();
        }
    }
    public String describe() {
        AdSdkManager mgr = AdSdkManager.getInstance();
        // An absent preference yields the empty default, so the result then holds only the decoded
        // suffix.
        String adPointName = mgr.getConfig().getPrefs().getString(StringDecoder.decode(""),"");
        return adPointName+StringDecoder.decode("");
    }
}
