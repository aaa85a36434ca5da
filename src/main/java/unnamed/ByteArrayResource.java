/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length. get returns the
 * stored array itself and recycle releases nothing, so the array's lifetime stays with whoever
 * holds it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link com.bumptech.glide.load.engine.Resource} that wraps an array of bytes.
 */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
