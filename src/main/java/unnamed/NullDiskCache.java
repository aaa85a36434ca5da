/*
 * Disk cache that stores nothing: get always returns null, and put ignores the writer.
 */
package unnamed;

import com.bumptech.glide.load.ml;

import java.io.File;

public class NullDiskCache implements DiskCache {
    @Override
    public File get(ml key) {
        return null;
    }

    @Override
    public void put(ml key, DiskCache.Writer writer) {
        // Do nothing.
    }
}
