package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper for a {@link ModelLoader} that converts the given {@link Uri} into a {@link
 * GlideUrl} and then passes it to the wrapped loader.
 */
public class UrlLoader implements ModelLoader<Uri, InputStream> {
  private static final Set<String> SUPPORTED_SCHEMES =
          Collections.unmodifiableSet(
                  new HashSet<>(Arrays.asList("http", "https")));

  private final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
    this.delegate = concreteLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    return delegate.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /** A factory for producing UrlLoaders that load Uris as InputStreams. */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
