/*
 * Plain holder built from one central-directory entry. Both names start from the same value, but
 * only fileName may be reassigned, while entryName stays final for reading.
 */
package app.ui;

/**
 * One entry of a zip archive's central directory. fileName is the name the entry is extracted
 * under and may be changed; the entry is still read from the archive under its stored name.
 */
public final class FileHeader {
    public String fileName;
    public boolean isDirectory;
    public long compressedSize;
    final String entryName;

    FileHeader(String entryName, boolean isDirectory, long compressedSize) {
        this.entryName = entryName;
        this.fileName = entryName;
        this.isDirectory = isDirectory;
        this.compressedSize = compressedSize;
    }
}
