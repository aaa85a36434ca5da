/*
 * Maps data classes to Fetcher factories. rewinderFor tries an exact class match first, then the
 * first registered factory whose class is a supertype of the data's class. If neither is found it
 * falls back to a default that returns the data unchanged. Both public methods lock the registry
 * instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class RewinderRegistry {
    private final static Fetcher.Factory<?> defaultFactory = new Fetcher.Factory<Object>() {
        @NonNull
        @Override
        public Fetcher<Object> build(@NonNull Object data) {
            return new DefaultRewinder(data);
        }

        @NonNull
        @Override
        public Class<Object> getDataClass() {
            // The default factory is never registered in the map, so this method is not reached
            // through the lookups below.
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    private final Map<Class<?>, Fetcher.Factory<?>> factories = new HashMap<Class<?>, Fetcher.Factory<?>>();

    public synchronized void register(@NonNull Fetcher.Factory<?> factory) {
        // Registering a second factory for the same class replaces the earlier one.
        factories.put(factory.getDataClass(), factory);
    }

    @NonNull
    public synchronized <T> Fetcher<T> rewinderFor(@NonNull T data) {
        Preconditions.checkNotNull(data);
        Fetcher.Factory<?> result = factories.get(data.getClass());
        if (result == null) {
            // HashMap iteration order is unspecified, so when several supertypes match, which one
            // is chosen is not fixed.
            for (Fetcher.Factory<?> candidate : factories.values()) {
                if (candidate.getDataClass().isAssignableFrom(data.getClass())) {
                    result = candidate;
                    break;
                }
            }
        }
        if (result == null) {
            result = defaultFactory;
        }
        // The cast is unchecked; it relies on the chosen factory accepting data of type T.
        return (Fetcher<T>) result.build(data);
    }

    private static final class DefaultRewinder implements Fetcher<Object> {
        private final Object data;

        DefaultRewinder(@NonNull Object data) {
            this.data = data;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Object get() {
            return data;
        }
    }
}
