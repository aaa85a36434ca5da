/*
 * Turns a Glide drawable resource into bytes by checking the drawable's runtime type and passing
 * it to one of two injected transformers. A bitmap drawable has its bitmap wrapped in a new pooled
 * resource first. A GIF drawable reuses the incoming resource under a narrower type. Any other
 * drawable gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTransformer<Drawable, byte[]> {
	private final BitmapPool   bitmapPool;
	private final ResourceTransformer<Bitmap,   byte[]> bitmapTranscoder;
	private final ResourceTransformer<GifDrawable, byte[]> gifTranscoder;

	public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool,
																 @NonNull ResourceTransformer<Bitmap,   byte[]> bitmapBytesTranscoder,
																 @NonNull ResourceTransformer<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
		this.bitmapPool      = bitmapPool;
		this.bitmapTranscoder      = bitmapBytesTranscoder;
		this.gifTranscoder  = gifDrawableBytesTranscoder;
	}

	@Nullable
	@Override
	public Resource<byte[]> transform(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
		Drawable drawable = toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			// The bitmap is wrapped with the pool so the downstream transformer gets a resource
			// tied to the same pool.
			return this.bitmapTranscoder.transform(BitmapResource.obtain(
          ((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
		} else if (drawable instanceof GifDrawable) {
			return this.gifTranscoder.transform(asGifResource(toTranscode), options);
		} else {
			// Null tells the caller this drawable type has no byte form here.
			return null;
		}
	}

	@NonNull
	private static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> toTranscode) {
		// Only reached after the GifDrawable instanceof check. The wildcard step is needed because
		// Java rejects a direct cast between differently parameterized Resource types.
		return (Resource<GifDrawable>) (Resource<?>) toTranscode;
	}
}
