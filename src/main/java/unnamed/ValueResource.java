package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} for a simple object.
 *
 * @param <T> The type of object wrapped inside of this {@link Resource}.
 */
public class ValueResource<T> implements Resource<T> {
    protected final T value;

    public ValueResource(@NonNull T value) {
        // A null value throws here, so get() never returns null.
        this.value = Preconditions.checkNotNull(value);
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        // Every wrapped object reports size 1, whatever its real memory use.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // This is the runtime class of the value, which may be a subclass of T.
        @SuppressWarnings("unchecked")
        Class<T> result = (Class<T>) value.getClass();
        return result;
    }
}
