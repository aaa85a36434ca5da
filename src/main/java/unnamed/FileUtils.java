/*
 * Reads and writes whole text files at rootPath + fileName, and can convert the content to or from
 * hex text through HexCodec. Both methods join the two strings directly, so rootPath must end with
 * its own separator. The charset name comes from StringCipher in both directions. Failures are
 * printed and returned as null or false, never thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class FileUtils {

    /**
     * Returns null for an empty argument, a missing file, or any exception or OutOfMemoryError
     * while reading. With isDecode set, the whole text is turned back from hex after reading.
     */
    public static String readFile(String rootPath, String fileName, boolean isDecode) {
        if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        File file = new File(rootPath + fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        StringWriter stringWriter = null;
        try {
            fileInputStream = new FileInputStream(file);
            stringWriter = new StringWriter();
            inputStreamReader = new InputStreamReader(fileInputStream, StringCipher.decrypt(""));

            // Reads in 4096-char chunks until read returns -1, writing only the count actually
            // read each time.
            char[] bufReader = new char[4096];
            int length;
            while (-1 != (length = inputStreamReader.read(bufReader))) {
                stringWriter.write(bufReader, 0, length);
            }

            String content = stringWriter.toString();
            if (isDecode) {
                content = HexCodec.hexToString(content);
            }

            // The finally block still closes both streams before this value reaches the caller.
            return content;

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } finally {

            // Closing the reader also closes the wrapped file stream, so the second close below
            // has no further effect.
            if (null != inputStreamReader) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Returns false for an empty path, name or content, so an empty file is never written this
     * way. With isEncode set, the content is stored as hex text.
     */
    public static boolean writeFile(String rootPath, String fileName, String content, boolean isEncode) {
        if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return false;
        }
        if (isEncode) {
            content = HexCodec.stringToHex(content);
        }

        File dir = new File(rootPath);
        if (!dir.exists()) {
            // Missing parent folders are created before the file is opened.
            dir.mkdirs();
        }

        File targetFile = new File(rootPath + fileName);
        FileOutputStream out = null;
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            // Append is false, so any earlier content is replaced, not extended.
            out = new FileOutputStream(targetFile, false);
            out.write(content.getBytes(StringCipher.decrypt("")));

            // true is returned before finally flushes and closes, so a failure there is only
            // printed and still reports success.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * These instance helpers only forward to java.io.File and keep no state.
     */
    public long getFileSize(File file) {
        return file.length();
    }

    public boolean fileExists(File file){
        return file.exists();
    }

    public File toFile(String file){
        return new File(file);
    }
}
