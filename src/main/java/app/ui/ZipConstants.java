/*
 * Holds the platform's path separator, read once from the file.separator system property.
 */
package app.ui;

public final class ZipConstants {
    public static final String fileSeparator = System.getProperty("file.separator");
}
