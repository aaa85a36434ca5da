/*
 * Static file helpers that read a file or stream into a String, create files and directories, and
 * write strings or bytes to a path. writeString encodes text and hands it to writeBytes, which
 * recreates the target through createFile before writing, so each write replaces earlier content.
 * Most failures are printed and returned as null or false. readStream alone declares IOException,
 * which comes from closing the streams.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2
{
  public static String readFileToString(String path)
  {
    // A null or empty path and a nonexistent file both give null.
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    if (!file.exists()) {
      return null;
    }
    try
    {
      FileInputStream input = new FileInputStream(file);
      // readStream closes this stream in its finally block; an empty charset falls back to the
      // fixed default.
      return readStream(input, DisplayText.translate(""));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public static File createFile(String path, boolean keepExisting)
  {
    File file = new File(path);
    // When keepExisting is false, an existing file is deleted so the code below recreates it
    // empty.
    if (!keepExisting)
    {
      if (file.exists()) {
        file.delete();
      } else {
        // Without an existing target, a leftover companion file is removed instead
        File companionFile = new File(path + DisplayText.translate(""));
        if (companionFile.exists()) {
          companionFile.delete();
        }
      }
    }
    // Missing parent directories are made first. If creation fails, the exception is printed and
    // the File is still returned even though it may not exist.
    if (!file.exists()) {
      try
      {
        File parent = file.getParentFile();
        if ((parent != null) && (!parent.exists())) {
          parent.mkdirs();
        }
        file.createNewFile();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return file;
  }
  
  public static String readStream(InputStream input, String charset)
    throws IOException
  {
    if (input == null) {
      return "";
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try
    {
      byte[] buffer = new byte[1024];
      for (;;)
      {
        // read returns -1 at end of stream; a count of 0 also ends the loop.
        int count = input.read(buffer);
        if (count <= 0) {
          break;
        }
        output.write(buffer, 0, count);
      }
      // A null or empty charset falls back to a fixed translated default.
      return new String(output.toByteArray(), TextUtils.isEmpty(charset) ? DisplayText.translate("") : charset);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A decode error gives null here, whereas a null input gives an empty string.
      return null;
    }
    finally
    {
      // An exception from close escapes as the declared IOException.
      if (input != null) {
        input.close();
      }
      output.close();
    }
  }
  
  public static void createDirectory(String path)
  {
    File dir = new File(path);
    if (!dir.exists()) {
      try
      {
        dir.mkdirs();
      }
      catch (Exception e) {}
    }
  }
  
  public static boolean writeString(String text, String path)
  {
    // Null or empty text returns false without touching the file.
    if (TextUtils.isEmpty(text)) {
      return false;
    }
    try
    {
      byte[] bytes = text.getBytes(DisplayText.translate(""));
      return writeBytes(bytes, path);
    }
    catch (Exception e)
    {
      e.printStackTrace(); }
    return false;
  }
  
  public static boolean writeBytes(byte[] bytes, String path)
  {
    if ((bytes == null) || (TextUtils.isEmpty(path))) {
      return false;
    }
    try
    {
      // keepExisting is false, so an existing file is replaced by an empty one before the bytes
      // are written.
      File file = createFile(path, false);
      FileOutputStream output = new FileOutputStream(file);
      try
      {
        output.write(bytes);
        output.flush();
      }
      finally
      {
        output.close();
      }
      return true;
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // On any failure the result is false, and the target may already have been truncated by
    // createFile.
    return false;
  }
}
