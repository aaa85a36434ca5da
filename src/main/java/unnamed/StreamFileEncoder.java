/*
 * Copies an input stream into a file through a 64 KiB buffer taken from Glide's array pool, and
 * reports whether the copy finished. An IOException is logged only when debug logging is enabled
 * for the tag, and false is returned. The finally block closes the stream and returns the buffer
 * on every path.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamFileEncoder implements Encoder<InputStream> {
	private final ArrayPool arrayPool;

	public StreamFileEncoder(ArrayPool arrayPool) {
		this.arrayPool = arrayPool;
	}

	@Override
	public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
		byte[]      buffer    = this.arrayPool.T31CSh(65536, byte[].class);
		OutputStream os       = null;
		boolean     isWritten = false;

		try {
			os = new FileOutputStream(file);

			int n;
			// read returns -1 at end of stream and may fill only part of the buffer, so only n
			// bytes are written.
			while ((n = data.read(buffer)) != -1) {
				os.write(buffer, 0, n);
			}
			// Closing inside the try means a failure during close counts as a failed write before
			// isWritten is set.
			os.close();
			isWritten = true;
		} catch (IOException e) {
			if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
				Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
			}
		} finally {
			// Closing an already closed FileOutputStream does nothing, so this second close is
			// harmless after success.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			this.arrayPool.put(buffer);
		}
		return isWritten;
	}
}
