/*
 * Caches lists of classes keyed by a triple of classes. A single spare lookup key is reused
 * between reads to avoid allocating on every lookup. Stored entries always get their own key
 * object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Simple cache keyed by 3 classes.
 */
public class MultiClassKeyCache {
    // Reusable lookup key
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> getCachedClasses(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> transcodeClass,
            @NonNull Class<?> resourceClass) {
        // getAndSet(null) takes the spare key out, so two threads never change the same key object
        // at once; a thread that finds none allocates a fresh one.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, transcodeClass, resourceClass);
        } else {
            key.set(dataClass, transcodeClass, resourceClass);
        }
        final List<Class<?>> cached;
        synchronized (cache) {
            cached = cache.get(key);
        }
        // The key goes back for the next lookup. The map never holds this object, because
        // putCachedClasses always builds a new key, so later changes to it cannot alter a stored
        // entry.
        reusableKey.set(key);
        return cached;
    }

    public void putCachedClasses(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> transcodeClass,
            @NonNull Class<?> resourceClass,
            @NonNull List<Class<?>> classes) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, transcodeClass, resourceClass), classes);
        }
    }
}
