/*
 * Opens the URL with a view intent. The new-task flag lets a non-activity context start it, and
 * any start failure, such as no app to handle the link, is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开导量应用链接
 */
public class LinkOpener {
    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn("LinkOpener", "cannot open " + url + ": " + e);
        }
    }
}
