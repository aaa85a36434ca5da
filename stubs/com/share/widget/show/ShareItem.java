/*
 * Only ShareDialog reads these package-private fields.
 */
package com.share.widget.show;

/** Stand-in for the share sheet's entry: one app the text can be shared to. */
public class ShareItem {
    final String packageName;
    final CharSequence label;
    final String text;
    final ShareBuilder.OnErrorListener errorListener;

    ShareItem(String packageName, CharSequence label, String text, ShareBuilder.OnErrorListener errorListener) {
        this.packageName = packageName;
        this.label = label;
        this.text = text;
        this.errorListener = errorListener;
    }
}
