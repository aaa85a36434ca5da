/*
 * Shows each loaded drawable in the wrapped ImageView. A null drawable is passed through and
 * clears the image.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableTarget extends ImageTarget<Drawable> {
	public DrawableTarget(ImageView view) {
		super(view);
	}

	@Override
	protected void onResourceReady(@Nullable Drawable resource) {
		this.view.setImageDrawable(resource);
	}
}
