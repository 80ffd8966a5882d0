/*
 * Validates an extraction target before anything is written. Each failure throws ZipException with
 * its own message, and a missing folder is created on the way.
 */
package app.ui;

import java.io.File;

public final class FileUtils {
    public static final class Checker {
        /** Makes sure path is a writable directory, creating it when missing. */
        public static void ensureDirectory(String path) throws ZipException {
            // Null, empty and whitespace-only paths are rejected before the filesystem is touched.
            if (path == null || path.trim().length() <= 0) {
                throw new ZipException("output path is null");
            }
            File dir = new File(path);
            if (!dir.exists()) {
                // The mkdirs result is not checked here. The isDirectory test below catches both a
                // failed creation and a plain file at that path.
                dir.mkdirs();
            }
            if (!dir.isDirectory()) {
                throw new ZipException("output folder is not valid");
            }
            if (!dir.canWrite()) {
                throw new ZipException("no write access to output folder");
            }
        }
    }
}
