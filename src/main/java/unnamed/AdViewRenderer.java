/*
 * Places the binder's view, centered at its wrapped size, into a container after removing whatever
 * that container held. frameLayout is used when it is set and parent otherwise. Any exception on
 * the parent path is swallowed, so a failed attach there leaves the view unattached with no error
 * reported.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.support.ads.StringDecoder;

public class AdViewRenderer extends BaseAdBinder<BaseViewHolder, View> {

    @Override
    public void attachView() {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + viewHolder.source.getName());
        if (frameLayout != null) {
            this.frameLayout.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.frameLayout.addView(view, layoutParams);
        } else {
            try {
                FrameLayout.LayoutParams sizeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                sizeLayoutParams.gravity = Gravity.CENTER;
                this.parent.removeAllViews();
                this.parent.addView(view, sizeLayoutParams);
            } catch (Exception e) {
            }
        }
    }
}
