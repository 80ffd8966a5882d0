/*
 * Pairs a zip file's path with the file headers read from it. The header list is kept inside a
 * CentralDirectory object that callers reach through the public field. The list is stored as
 * passed in.
 */
package app.ui;

import java.util.List;

/** The headers read from one zip file. */
public final class ZipModel {
    public CentralDirectory centralDirectory;
    final String zipFile;

    ZipModel(String zipFile, List<FileHeader> fileHeaders) {
        this.zipFile = zipFile;
        this.centralDirectory = new CentralDirectory();
        this.centralDirectory.fileHeaders = fileHeaders;
    }

    public static final class CentralDirectory {
        public List<FileHeader> fileHeaders;
    }
}
