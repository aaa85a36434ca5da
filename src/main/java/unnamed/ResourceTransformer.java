package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A class that can transform a resource of one type into a resource of another
 * type.
 *
 * @param <Z> The type of resource that is input.
 * @param <R> The type of resource that is output.
 */
 public interface ResourceTransformer<Z, R> {

    /**
     * Returns the transformed {@link Resource}.
     *
     * @param toTransform The resource that should be transformed into a resource of the
     *                    given type.
     * @param options     The options configuring this transformation.
     * @return A transformed resource.
     */
    @Nullable
     Resource<R> transform(@NonNull Resource<Z> toTransform, @NonNull Options options);
}
