/*
 * Exposes share title, content, URL and image as mutable static strings resolved through
 * ShareKeyResolver at class load, after the static block's discarded calls.
 */
package unnamed;

import com.jalvono.share.ShareKeyResolver;

public class ShareConfig {

    static {
        ShareKeyResolver.resolve("");
        ShareKeyResolver.resolve("");
        ShareKeyResolver.resolve("");
        ShareKeyResolver.resolve("");
    }

    public static String shareTitle = ShareKeyResolver.resolve("");
    public static String shareContent = ShareKeyResolver.resolve("");
    public static String shareUrl = ShareKeyResolver.resolve("");
    public static String shareImage = ShareKeyResolver.resolve("");

}
