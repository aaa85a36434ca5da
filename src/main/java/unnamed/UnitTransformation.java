package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTransformer} that simply returns the given {@link Resource}.
 *
 * @param <Z> The type of the resource in the {@link Resource}.
 */
public class UnitTransformation<Z> implements ResourceTransformer<Z, Z> {
  private static final UnitTransformation<?> INSTANCE = new UnitTransformation<>();

  /** Returns a static instance of the {@link UnitTransformation}. */
  public static <Z> ResourceTransformer<Z, Z> getInstance() {
    return (ResourceTransformer<Z, Z>) INSTANCE;
  }

  @Override
  @Nullable
  public Resource<Z> transform(@NonNull Resource<Z> resource,
      @NonNull Options options) {
    return resource;
  }
}
