/*
 * Small static file helpers: closing without throwing, a reflective permission call, and creating
 * directories.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {

  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {}
  }

  // Reflective call into android.os.FileUtils.
  public static void setPermissions(String name, int mode) {
    ReflectUtil.invokeStaticByName("android.os.FileUtils", "setPermissions", new Object[]{name, mode, -1, -1});
  }

  public static void closeQuietly(ZipFile closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {}
  }

  /**
   * File.mkdirs returns false when the directory already exists as well as when creation fails.
   */
  public static boolean makeDirs(String path) {
    return new File(path).mkdirs();
  }
}
