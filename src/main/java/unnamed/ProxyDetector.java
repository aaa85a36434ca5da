/*
 * Both checks ask the ConnectivityManager about the active network; isSafe first reads the
 * http.proxyHost system property.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Network state: whether a network is connected, and whether traffic goes through a proxy or VPN.
 */
public final class ProxyDetector {

    public static boolean isNetworkOk(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network the answer is false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when neither a proxy is set nor the active network is a VPN. */
    public static boolean isSafe(Context context) {
        // An unset or empty proxy host counts as no proxy; any other value returns false without
        // looking at the network.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Missing capabilities, including a missing ConnectivityManager, count as no VPN and give
        // true.
        return caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
