package unnamed;

import java.io.File;

class FileUtils {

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
