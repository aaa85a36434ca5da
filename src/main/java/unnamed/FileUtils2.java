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
  public static String readFileToString(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return null;
    }
    File localFile = new File(paramString);
    if (!localFile.exists()) {
      return null;
    }
    try
    {
      FileInputStream localFileInputStream = new FileInputStream(localFile);
      return readStream(localFileInputStream, DisplayText.translate(""));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  public static File createFile(String paramString, boolean paramBoolean)
  {
    File localFile = new File(paramString);
    if (!paramBoolean)
    {
      if (localFile.exists()) {
        localFile.delete();
      } else {
        // Without an existing target, a leftover companion file is removed instead
        File localCompanionFile = new File(paramString + DisplayText.translate(""));
        if (localCompanionFile.exists()) {
          localCompanionFile.delete();
        }
      }
    }
    if (!localFile.exists()) {
      try
      {
        File localParentFile = localFile.getParentFile();
        if ((localParentFile != null) && (!localParentFile.exists())) {
          localParentFile.mkdirs();
        }
        localFile.createNewFile();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return localFile;
  }
  
  public static String readStream(InputStream paramInputStream, String paramString)
    throws IOException
  {
    if (paramInputStream == null) {
      return "";
    }
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      byte[] arrayOfByte = new byte[1024];
      for (;;)
      {
        int i = paramInputStream.read(arrayOfByte);
        if (i <= 0) {
          break;
        }
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
      arrayOfByte = localByteArrayOutputStream.toByteArray();
      paramString = new String(arrayOfByte, TextUtils.isEmpty(paramString) ? DisplayText.translate("") : paramString);
      return paramString;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
    finally
    {
      if (paramInputStream != null) {
        paramInputStream.close();
      }
      localByteArrayOutputStream.close();
    }
  }
  
  public static void createDirectory(String paramString)
  {
    File localFile = new File(paramString);
    if (!localFile.exists()) {
      try
      {
        localFile.mkdirs();
      }
      catch (Exception localException) {}
    }
  }
  
  public static boolean writeString(String paramString1, String paramString2)
  {
    if (TextUtils.isEmpty(paramString1)) {
      return false;
    }
    try
    {
      byte[] arrayOfByte = paramString1.getBytes(DisplayText.translate(""));
      return writeBytes(arrayOfByte, paramString2);
    }
    catch (Exception localException)
    {
      localException.printStackTrace(); }
    return false;
  }
  
  public static boolean writeBytes(byte[] paramArrayOfByte, String paramString)
  {
    if ((paramArrayOfByte == null) || (TextUtils.isEmpty(paramString))) {
      return false;
    }
    try
    {
      File localFile = createFile(paramString, false);
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
      try
      {
        localFileOutputStream.write(paramArrayOfByte);
        localFileOutputStream.flush();
      }
      finally
      {
        localFileOutputStream.close();
      }
      return true;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch (SecurityException localSecurityException)
    {
      localSecurityException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
}
