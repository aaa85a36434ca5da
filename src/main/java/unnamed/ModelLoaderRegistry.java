/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds Glide ModelLoaders from them. append adds entries at the end. getLoaders and build
 * walk the list in order and ask each matching entry's factory for a loader, passing in this
 * registry, so a factory may call back into build. handledTypes holds the entries being built on
 * the current call chain, which keeps such nested calls from re-entering the same entry. It is
 * cleared on any throwable before rethrowing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
  /**
   * Shared by every registry created with the one-argument constructor.
   */
  private static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory();
  /**
   * One shared loader that handles nothing. build returns it when recursion skipped the only
   * candidates.
   */
  private static final ModelLoader<Object, Object> EMPTY_LOADER = new EmptyModelLoader();
  private final List<Entry<?, ?>> entries = new ArrayList<>();
  /**
   * An entry is added just before its factory runs and removed right after. Entry does not
   * override equals, so membership is by instance.
   */
  private final Set<Entry<?, ?>> handledTypes = new HashSet<>();
  private final Pools.Pool<List<Throwable>> listPool;
  private final MultiLoaderFactory factory;

  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    this(throwableListPool, DEFAULT_FACTORY);
  }

  @NonNull
  synchronized List<Class<?>> getModelClasses(@NonNull Class<?> clazz) {
    List<Class<?>> result = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      if (!result.contains(entry.dataClass) && entry.handlesModel(clazz)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  synchronized <Model, Data> void append(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    insert(modelClass, dataClass, factory, true /*append*/);
  }

  @VisibleForTesting
  ModelLoaderRegistry(
      @NonNull Pools.Pool<List<Throwable>> throwableListPool, @NonNull MultiLoaderFactory factory) {
    this.listPool = throwableListPool;
    this.factory = factory;
  }

  private <Model, Data> void insert(@NonNull Class<Model> modelClass,
                                    @NonNull Class<Data> dataClass,
                                    @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
                                    boolean append) {
    Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
    // With append set to true, the entry goes last, so earlier registrations come first in
    // getLoaders and build. A false value would put it at the front.
    entries.add(append ? entries.size() : 0, entry);
  }

  /**
   * Returns all {@link ModelLoader ModelLoaders} capable of handling
   * the given model.
   *
   * @param modelClass The class of the model to load.
   * @param <Model> The type of the model to load.
   */
  @NonNull
  synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
    try {

      List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
      for (Entry<?, ?> entry : entries) {
        // Entries already being built further up the call chain are skipped, which keeps a factory
        // that asks for its own type from recursing forever.
        if (handledTypes.contains(entry)) continue;
        if (entry.handlesModel(modelClass)) {
          handledTypes.add(entry);
          loaders.add(this.<Model, Object>buildLoader(entry));
          handledTypes.remove(entry);
        }
      }
      return loaders;

    } catch (Throwable t) {
      // Clearing on failure keeps entries from a half-finished nested build from staying marked,
      // which would make later lookups skip them.
      handledTypes.clear();
      throw t;
    }
  }

  /** Builds a {@link ModelLoader} for the given model and data classes. */
  @NonNull
  public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    // The methods are synchronized on this instance and the lock is reentrant, so a factory that
    // calls back into build on the same thread does not block.
    try {
      List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
      boolean ignoreCurrentLoaderFactory = false;
      for (Entry<?, ?> entry : entries) {
        // Avoid duplicating recursive loaders
        if (handledTypes.contains(entry)) {
          ignoreCurrentLoaderFactory = true;
          continue;
        }
        // A match needs the requested model to be a subtype of the entry's model class, and the
        // requested data class to be a subtype of the entry's data class.
        if (entry.handles(modelClass, dataClass)) {
          handledTypes.add(entry);
          loaders.add(this.<Model, Data>buildLoader(entry));
          handledTypes.remove(entry);
        }
      }

      // Several matches are wrapped by the factory into one MultiModelLoader that shares the
      // throwable list pool. A single match is returned as is.
      if (loaders.size() > 1) {
        return factory.build(loaders, listPool);
      } else if (loaders.size() == 1) {
        return loaders.get(0);
      } else {
        // An entry was skipped during recursion, so fall back to the empty loader.
        if (ignoreCurrentLoaderFactory) {
          return emptyLoader();
        } else {
          // No match and nothing skipped means this model and data pair is not registered.
          throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        }
      }
    } catch (Throwable t) {
      handledTypes.clear();
      throw t;
    }
  }

  @NonNull
  private <Model, Data> ModelLoader<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
    ModelLoader<Model, Data> result =
        (ModelLoader<Model, Data>) Preconditions.checkNotNull(entry.factory.build(this));
    return result;
  }

  @NonNull
  private static <Model, Data> ModelLoader<Model, Data> emptyLoader() {
    return (ModelLoader<Model, Data>) EMPTY_LOADER;
  }

  private static class EmptyModelLoader implements ModelLoader<Object, Object> {

    EmptyModelLoader() {}

    /**
     * Always rejects, and buildLoadData always returns null, so this loader never produces load
     * data.
     */
    @Override
    public boolean handles(@NonNull Object model) {
      return false;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<Object> buildLoadData(
        @NonNull Object model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
      return null;
    }
  }

  private static class Entry<Model, Data> {
    private final Class<Model> modelClass;

    final Class<Data> dataClass;

    final ModelLoaderFactory<? extends Model, ? extends Data> factory;

    public Entry(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass,
        @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
      return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }

    /**
     * An entry for a supertype also handles its subtypes. For example, an Object entry handles
     * String.
     */
    public boolean handlesModel(@NonNull Class<?> modelClass) {
      return this.modelClass.isAssignableFrom(modelClass);
    }
  }

  static class MultiLoaderFactory {

    @NonNull
    public <Model, Data> MultiModelLoader<Model, Data> build(
        @NonNull List<ModelLoader<Model, Data>> loaders,
        @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
      return new MultiModelLoader<>(loaders, throwableListPool);
    }
  }
}
