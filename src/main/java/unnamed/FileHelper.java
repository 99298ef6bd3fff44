/*
 * Wraps java.io.File construction, exists() and length() in instance methods, each delegating
 * directly.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean exists(File file) {
        return file.exists();
    }

    public File newFile(String str) {
        return new File(str);
    }

    public long length(File file) {
        return file.length();
    }
}
