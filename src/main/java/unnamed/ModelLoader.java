package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * A factory interface for translating an arbitrarily complex data model into a concrete data type that can be used by an {@link DataFetcher} to obtain the data for a resource represented by the model.
 *
 * @param <Model> The type of the model
 * @param <Data>  A concrete data type that can be used by a  {@link DataFetcher} to fetch data for a resource.
 */
public interface ModelLoader<Model, Data> {

    class LoadData<Data> {
        /**
         * The key to use to identify the source of the data.
         */
        public final Key sourceKey;

        /**
         * The list of keys of possible alternate locations, or an empty list if no alternate locations are available.
         */
        public final List<Key> alternateKeys;

        /**
         * The {@link DataFetcher} that will be used to fetch data for the resource.
         */
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key> emptyList(), fetcher);
        }

        public LoadData(@NonNull Key sourceKey, @NonNull List<Key> alternateKeys, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    /**
     * Returns {@code true} if this ModelLoader is capable of handling the given model.
     *
     * @param model The model to check.
     */
    boolean handles(@NonNull Model model);

    /**
     * Builds a {@link LoadData} object containing a {@link DataFetcher} and additional metadata if necessary for handling the given model using the given width, height, and {@link Options}.
     *
     * @param model   The model representing the resource to load.
     * @param width   The width in pixels of the view or target the load will be displayed in.
     * @param height  The height in pixels of the view or target the load will be displayed in.
     * @param options The set of {@link Options options} to apply to the load.
     */
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);
}
