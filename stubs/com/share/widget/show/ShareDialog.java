/*
 * Picking an item sends plain text to that package. The result is success unless startActivity
 * throws, in which case the error listener runs first.
 */
package com.share.widget.show;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the share SDK's share sheet: a list of the apps offered; picking one sends the text
 * to it (ACTION_SEND) and reports the result, a failed launch also to the builder's error listener.
 */
public class ShareDialog {
    public interface Listener {
        void onCancel();

        void onResult(boolean success, ShareItem item);
    }

    private final Activity activity;
    private final List<ShareItem> items;
    private Listener listener;

    public ShareDialog(Activity activity, List<ShareItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.get(i).label;
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> share(items.get(which)))
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private void share(ShareItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(item.packageName);
        intent.putExtra(Intent.EXTRA_TEXT, item.text);
        boolean success = true;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            success = false;
            if (item.errorListener != null) item.errorListener.onError(item.packageName);
        }
        if (listener != null) listener.onResult(success, item);
    }
}
