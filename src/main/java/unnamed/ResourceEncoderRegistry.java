/*
 * Registry that maps data classes to Glide load objects of type v1, matched by assignability in
 * registration order. register appends an entry. getEncoder scans the entries and returns the
 * first one whose class is the requested class or a supertype of it, or null when none matches.
 * Both methods synchronize on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<EncoderEntry<?>> entries = new ArrayList<>();

    private static final class EncoderEntry<T> {
        private final Class<T> dataClass;
        final com.bumptech.glide.load.v1<T> encoder;

        EncoderEntry(@NonNull Class<T> dataClass, @NonNull com.bumptech.glide.load.v1<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when the requested class equals this entry's class or is a subtype of it, e.g. an
         * entry for Object handles String.
         */
        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull com.bumptech.glide.load.v1<Z> encoder) {
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <Z> com.bumptech.glide.load.v1<Z> getEncoder(@NonNull Class<Z> dataClass) {
        for (int i = 0, size = entries.size(); i < size; ++i) {
            EncoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                return (com.bumptech.glide.load.v1<Z>) entry.encoder;
            }
        }
        return null;
    }
}
