/*
 * Narrows AdRequest to a specific View subtype and passes the view straight to its constructor.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder<T extends View> extends AdRequest<T> {

    public BaseViewHolder(T view) {
        super(view);
    }
}
