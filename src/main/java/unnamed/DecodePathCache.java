/*
 * Maps a triple of data, resource and transcode classes to a Glide LoadPath. Callers look up with
 * get and store with put, passing null when no path exists. isEmptyEntry then tells the shared "no
 * path" marker apart from a real path, while a null from get means the triple was never stored.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches load paths keyed by data, resource and transcode classes. A shared empty entry
 * marks class combinations for which no path exists. Access to the map is synchronized and
 * one lookup key is reused between calls.
 */
public class DecodePathCache {
  private final ArrayMap<com.bumptech.glide.util.MultiClassKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  private final AtomicReference<com.bumptech.glide.util.MultiClassKey> reusableKey = new AtomicReference<>();
  /**
   * Built only from Object classes with no decoders, so it can never be mistaken for a real path;
   * put stores it in place of null so get can tell "known to have no path" from "not cached yet".
   */
  private static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> EMPTY_ENTRY = new com.bumptech.glide.load.engine.LoadPath<>(
      Object.class,
      Object.class,
      Object.class,
      Collections.singletonList(
          new com.bumptech.glide.load.engine.DecodePath<>(
              Object.class,
              Object.class,
              Object.class,
              Collections.emptyList(),
              new aFc23<>(),
              null
          )
      ),
      null
  );

  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass,
      Class<TResource> resourceClass,
      Class<Transcode> transcodeClass) {
    com.bumptech.glide.util.MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> result;
    synchronized (cache) {
      result = (com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key is only used for the lookup and is not kept by the map, so it goes back into the
    // slot for the next getKey to mutate and reuse.
    reusableKey.set(key);
    return result;
  }


  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> decodePath) {
    synchronized (cache) {
      // A fresh key is built here because a key held by the map must never be mutated later, and
      // getKey mutates the reused instance.
      cache.put(
          new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass),
          decodePath == null ? EMPTY_ENTRY : decodePath);
    }
  }

  public boolean isEmptyEntry(@Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> entry) {
    // The check is against the single shared marker, so only entries that came from a null put
    // count as empty.
    return EMPTY_ENTRY.equals(entry);
  }

  private com.bumptech.glide.util.MultiClassKey getKey(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass) {
    // getAndSet(null) gives this call sole ownership of the cached key. If another thread holds
    // it, the slot is empty and a new key is allocated, so no two threads mutate the same
    // instance.
    com.bumptech.glide.util.MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new com.bumptech.glide.util.MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }
}
