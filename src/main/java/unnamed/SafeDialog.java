/*
 * Dialog whose show and dismiss do nothing while its owning Activity is finishing. getActivity
 * finds that Activity from the dialog's context, either directly or one ContextWrapper level down.
 * When no Activity is found, both calls go through normally.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public class SafeDialog extends Dialog {

    public SafeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    //隐藏Dialog
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    protected Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
