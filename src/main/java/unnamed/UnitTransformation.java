package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.rr;

/**
 * An {@link ResourceTransformer} that simply returns the given {@link rr}.
 *
 * @param <Z> The type of the resource in the {@link rr}.
 */
public class UnitTransformation<Z> implements ResourceTransformer<Z, Z> {
  private static final UnitTransformation<?> INSTANCE = new UnitTransformation<>();

  /** Returns a static instance of the {@link UnitTransformation}. */
  public static <Z> ResourceTransformer<Z, Z> getInstance() {
    return (ResourceTransformer<Z, Z>) INSTANCE;
  }

  @Override
  @Nullable
  public rr<Z> transform(@NonNull rr<Z> resource,
      @NonNull com.bumptech.glide.load.n1B options) {
    return resource;
  }
}
