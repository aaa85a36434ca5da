/*
 * Logging helpers under one tag, plus a check that decides whether an ad controller may join a
 * list of existing controllers. canAttach first logs the class names in the list. It then picks a
 * branch by the controller's type and scans the list for a conflicting type, returning false at
 * the first conflict and true otherwise. logMessage sends its text to Logger.logCategory, while
 * log and logEvent use Logger.logInfo. All of them join their varargs through joinMessages.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MessageLogger {
    public static final String TAG = com.support.ads.TextDecoder.decode("");

    public static void logMessage(String... message) {
        Logger.logCategory(TAG, joinMessages(message));
    }

    /**
     * Concatenates the messages in order with no separator. An empty argument list gives an empty
     * string, and a null element is appended as the text null.
     */
    private static String joinMessages(String... messages) {
        StringBuilder message = new StringBuilder();
        for (String msg : messages) {
            message.append(msg);
        }
        return message.toString();
    }

    /**
     * Returns true when ads is null or empty, or when adbase matches none of the checked types.
     * For example, an AdCallback checked against a list holding one NetworkAdapter returns true.
     * Against a list holding one InterstitialAdBase, it returns false.
     */
    public static boolean canAttach(BaseAdController adbase, List<BaseAdController> ads) {
        logEvent(ads, com.support.ads.TextDecoder.decode(""));
        if (ads != null && ads.size() > 0) {
            // Branches are tested in order, so a controller that is an instance of several of
            // these types is judged only by the first branch that matches.
            if (adbase instanceof AdCallback) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    // For the four adapter-style types, a conflict is any FallbackAd, any
                    // InterstitialAdBase, or another controller of the same type.
                    if (ad instanceof FallbackAd || ad instanceof InterstitialAdBase || ad instanceof AdCallback) {
                        logMessage(com.support.ads.TextDecoder.decode(""));
                        return false;
                    }
                }
            } else if (adbase instanceof IronSourceBaseAdapter) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    if (ad instanceof FallbackAd || ad instanceof InterstitialAdBase || ad instanceof IronSourceBaseAdapter) {
                        logMessage(com.support.ads.TextDecoder.decode(""));
                        return false;
                    }
                }
            } else if (adbase instanceof AdColonySdkInitializer) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    if (ad instanceof FallbackAd || ad instanceof InterstitialAdBase || ad instanceof AdColonySdkInitializer) {
                        logMessage(com.support.ads.TextDecoder.decode(""));
                        return false;
                    }
                }
            } else if (adbase instanceof NetworkAdapter) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    if (ad instanceof FallbackAd || ad instanceof InterstitialAdBase || ad instanceof NetworkAdapter) {
                        logMessage(com.support.ads.TextDecoder.decode(""));
                        return false;
                    }
                }
            } else if (adbase instanceof FallbackAd) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    // For FallbackAd and InterstitialAdBase, any of the six checked types
                    // conflicts. The negated chain skips controllers of none of those types, so
                    // reaching the log line means a conflict was found.
                    if (!(ad instanceof FallbackAd) && !(ad instanceof InterstitialAdBase) && !(ad instanceof AdCallback) && !(ad instanceof IronSourceBaseAdapter) && !(ad instanceof AdColonySdkInitializer) && !(ad instanceof NetworkAdapter)) {
                        continue;
                    }
                    logMessage(com.support.ads.TextDecoder.decode(""));
                    return false;
                }
            } else if (adbase instanceof InterstitialAdBase) {
                log(com.support.ads.TextDecoder.decode(""));
                Iterator<BaseAdController> iterator = ads.iterator();

                while (iterator.hasNext()) {
                    BaseAdController ad = iterator.next();
                    if (!(ad instanceof FallbackAd) && !(ad instanceof InterstitialAdBase) && !(ad instanceof AdCallback) && !(ad instanceof IronSourceBaseAdapter) && !(ad instanceof AdColonySdkInitializer) && !(ad instanceof NetworkAdapter)) {
                        continue;
                    }
                    logMessage(com.support.ads.TextDecoder.decode(""));
                    return false;
                }
            } else {
                // Controllers of an unlisted type are only logged and fall through to return true.
                log(com.support.ads.TextDecoder.decode(""), adbase.getType().getName(), com.support.ads.TextDecoder.decode(""));
            }
        }

        return true;
    }

    public static void logEvent(List<BaseAdController> ads, String... messages) {
        StringBuilder classLog = new StringBuilder(com.support.ads.TextDecoder.decode(""));
        // A null list is replaced by an empty iterator, so the log line is still written, just
        // with no class names.
        Iterator<BaseAdController> iterator = ads != null ? ads.iterator() : Collections.emptyIterator();

        // The outer loop runs once. After the inner loop drains the iterator, it appends the
        // closing text, logs and returns.
        while (true) {
            while (iterator.hasNext()) {
                BaseAdController baseAdController = iterator.next();

                // A controller whose type lookup throws is left out of the list instead of
                // aborting the whole log line.
                try {
                    classLog.append(baseAdController.getType().getName()).append(com.support.ads.TextDecoder.decode(""));
                } catch (Exception ignored) {
                }
            }

            classLog.append(com.support.ads.TextDecoder.decode(""));
            // The joined messages come first, followed by the collected class names.
            Logger.logInfo(TAG, joinMessages(messages) + classLog);
            return;
        }
    }

    public static void log(String... messages) {
        Logger.logInfo(TAG, joinMessages(messages));
    }
}
