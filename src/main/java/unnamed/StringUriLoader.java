package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.InputStream;

/**
 * A Generic loader for loading data from Strings parsed as file paths or Uris by passing the parsed
 * Uri to another given Uri loader.
 *
 * @param <Data> The type of data that the wrapped Uri loader will obtain for a given Uri.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
	private final ModelLoader<Uri, Data> uriLoader;

	public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
		this.uriLoader = uriLoader;
	}

	@Nullable
	private static Uri parseUri(String model) {
		Uri uri;

		if (TextUtils.isEmpty(model)) {
			return null;
		} else if (model.charAt(0) == '/') {
			uri = toFileUri(model);
		} else {
			uri = Uri.parse(model);
			final String scheme = uri.getScheme();
			if (scheme == null) {
				uri = toFileUri(model);
			}
		}

		return uri;
	}

	private static Uri toFileUri(String path) {
		return Uri.fromFile(new File(path));
	}

	@Override
	public LoadData<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
		Uri uri = parseUri(model);
		if (uri == null || !uriLoader.handles(uri)) {
			return null;
		}
		return uriLoader.buildLoadData(uri, width, height, options);
	}

	@Override
	public boolean handles(@NonNull String model) {
		return true;
	}


	/**
	 * Factory for loading {@link InputStream}s from Strings.
	 */
	public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {

		@NonNull
		@Override
		public ModelLoader<String, InputStream> build(@NonNull ModelLoaderRegistry multiFactory) {
			return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
		}
	}

	/**
	 * Factory for loading {@link ParcelFileDescriptor}s from Strings.
	 */
	public static class ParcelFileDescriptorFactory
			  implements ModelLoaderFactory<String, ParcelFileDescriptor> {
		@NonNull
		@Override
		public ModelLoader<String, ParcelFileDescriptor> build(
				  @NonNull ModelLoaderRegistry multiFactory) {
			return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
		}
	}

	public static final class AssetFileDescriptorFactory
			  implements ModelLoaderFactory<String, AssetFileDescriptor> {
		@Override
		public ModelLoader<String, AssetFileDescriptor> build(
				  @NonNull ModelLoaderRegistry multiFactory) {
			return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
		}
	}
}
