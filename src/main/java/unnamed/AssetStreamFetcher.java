/*
 * Supplies the stream hooks of AssetFetcher for raw InputStream data. Opening returns the
 * AssetManager's stream for the asset path, closing simply closes it, and InputStream is reported
 * as the data class.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamFetcher extends AssetFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected InputStream openStream(AssetManager mgr, String path) throws IOException {
        return mgr.open(path);
    }

    @Override
    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
