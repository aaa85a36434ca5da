package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A cache key wrapping an arbitrary object; equality, hash code and the
 * disk cache key all come from the wrapped object.
 */
public final class ObjectCacheKey implements Key {

    private final Object object;

    public ObjectCacheKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectCacheKey) {
            ObjectCacheKey other = (ObjectCacheKey) o;
            // Equality and hash code both delegate to the wrapped object, which therefore needs
            // consistent equals and hashCode.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key comes from toString(), not from equals. Objects that are unequal but print
        // the same share one disk entry, while equal objects that print differently get separate
        // entries.
        messageDigest.update(object.toString().getBytes(CHARSET));

    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
