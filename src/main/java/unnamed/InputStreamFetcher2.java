/*
 * Wraps an input stream in Glide's recyclable buffered stream, which uses pooled byte arrays. The
 * stream is marked at construction so each get() rewinds it to the start, and cleanup() releases
 * the buffer. Factory builds one fetcher per stream, and all of them share one ArrayPool.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher2 implements Fetcher<InputStream> {
  private final RecyclableBufferedInputStream stream;

  InputStreamFetcher2(InputStream inputStream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) {
    stream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    // 5 MB read limit for reset()
    stream.mark(5242880);
  }

  @Override
  public void cleanup() {
    // Returns the buffer to the pool, so the stream must not be read afterwards.
    stream.release();
  }

  @Override
  @NonNull
  public InputStream get() throws IOException {
    // Rewinding to the mark makes repeated get() calls hand back the stream from its first byte.
    stream.reset();
    return stream;
  }

  public static final class Factory implements Fetcher.Factory<InputStream> {
    private final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool poolProvider;

    public Factory(com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool poolProvider) {
      this.poolProvider = poolProvider;
    }

    @NonNull
    @Override
    public Fetcher<InputStream> build(InputStream data) {
      return new InputStreamFetcher2(data, poolProvider);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }
  }
}
