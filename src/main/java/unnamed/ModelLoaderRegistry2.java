/*
 * Registry of loaders grouped under string keys, where the order of the keys decides the order of
 * lookups. register appends an entry to its key's bucket and adds the key at the end of the order
 * if it is new; prioritizeKeys reorders the keys. getLoaders and getResourceClasses walk the keys
 * in that order and collect every entry that accepts the requested model class and fits the
 * requested resource class. All public methods synchronize on the instance, so the list and the
 * map change together.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.f26A5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry2 {
    private final List<String> registeredKeys = new ArrayList<>();
    private final Map<String, List<LoaderEntry<?, ?>>> loadersByKey = new HashMap<>();

    @NonNull
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : registeredKeys) {
            List<LoaderEntry<?, ?>> loaders = loadersByKey.get(key);
            if (loaders == null) {
                continue;
            }
            for (LoaderEntry<?, ?> entry : loaders) {
                if (entry.handles(modelClass, resourceClass)) {
                    // Resource classes are deduplicated but keep the order in which they are first
                    // seen.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Listed keys come first in the given order, followed by previously known keys that are not
     * listed; e.g. keys [a,b,c] with order [c,x] become [c,x,a,b]. The lookups skip a listed key
     * with no loaders because its bucket is null.
     */
    public synchronized void prioritizeKeys(@NonNull List<String> registrationOrder) {
        List<String> currentOrder = new ArrayList<>(registeredKeys);
        registeredKeys.clear();
        registeredKeys.addAll(registrationOrder);
        for (String key : currentOrder) {
            if (!registrationOrder.contains(key)) {
                registeredKeys.add(key);
            }
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<f26A5<T, R>> getLoaders(
            @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass) {
        List<f26A5<T, R>> result = new ArrayList<>();
        for (String key : registeredKeys) {
            List<LoaderEntry<?, ?>> loaders = loadersByKey.get(key);
            if (loaders == null) {
                continue;
            }
            for (LoaderEntry<?, ?> entry : loaders) {
                if (entry.handles(modelClass, resourceClass)) {
                    // Unlike getResourceClasses, loaders are not deduplicated; the cast is
                    // unchecked, but handles() has already matched the classes.
                    result.add((f26A5<T, R>) entry.loader);
                }
            }
        }
        return result;
    }

    public synchronized <T, R> void register(
            @NonNull String key,
            @NonNull f26A5<T, R> loader,
            @NonNull Class<T> modelClass,
            @NonNull Class<R> resourceClass) {
        getOrCreateBucket(key).add(new LoaderEntry<>(modelClass, resourceClass, loader));
    }

    @NonNull
    private synchronized List<LoaderEntry<?, ?>> getOrCreateBucket(@NonNull String key) {
        if (!registeredKeys.contains(key)) {
            registeredKeys.add(key);
        }
        List<LoaderEntry<?, ?>> bucket = loadersByKey.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            loadersByKey.put(key, bucket);
        }
        return bucket;
    }

    private static class LoaderEntry<T, R> {
        private final Class<T> modelClass;
        final Class<R> resourceClass;
        final f26A5<T, R> loader;

        public LoaderEntry(
                @NonNull Class<T> modelClass,
                @NonNull Class<R> resourceClass,
                f26A5<T, R> loader) {
            this.modelClass = modelClass;
            this.resourceClass = resourceClass;
            this.loader = loader;
        }

        /**
         * A model matches when it is a subtype of the registered model, so a loader registered for
         * Object accepts String; a resource matches when the registered resource is a subtype of
         * the requested one, so a request for Object accepts a registered String.
         */
        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass) {
            return this.modelClass.isAssignableFrom(modelClass) && resourceClass.isAssignableFrom(
                    this.resourceClass);
        }
    }
}
