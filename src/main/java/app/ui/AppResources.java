/*
 * Zip helpers. IdRes reads the entry list of a zip file on disk into a ZipModel once, and
 * StringRes uses such a model and one of its headers to copy that entry's bytes out to a file. The
 * calls go in order: readHeaders fills zipModel, a caller picks a FileHeader from it, then
 * extractFile streams the entry and adds the copied bytes to the ProgressMonitor it is given.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppResources {

    /** A zip file on disk: its headers (read once) and the monitor of the operation in course. */
    public static final class IdRes {
        private final String file;
        public ZipModel zipModel;
        public ProgressMonitor progressMonitor = new ProgressMonitor();

        public IdRes(String file) {
            this.file = file;
        }

        /**
         * The existence check runs before the cache check, so a file removed after a first read
         * still makes this throw; once zipModel is set, later calls return without reopening the
         * zip.
         */
        public void readHeaders() throws ZipException {
            if (!new File(file).exists()) {
                throw new ZipException("zip file does not exist");
            }
            if (zipModel != null) {
                return;
            }
            List<FileHeader> headers = new ArrayList<FileHeader>();
            try {
                ZipFile zip = new ZipFile(file);
                try {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        headers.add(new FileHeader(entry.getName(), entry.isDirectory(), entry.getCompressedSize()));
                    }
                } finally {
                    zip.close();
                }
            } catch (IOException e) {
                // Opening or listing failures reach the caller as ZipException only.
                throw new ZipException(e);
            }
            zipModel = new ZipModel(file, headers);
        }
    }

    /** Extracts one entry of a zip model to outputPath + the header's fileName. */
    public static final class StringRes {
        private final ZipModel zipModel;
        private final FileHeader header;

        public StringRes(ZipModel zipModel, FileHeader header) {
            this.zipModel = zipModel;
            this.header = header;
        }

        /**
         * The output path joins outputPath and fileName with no separator added, so outputPath
         * must end with one: "/sdcard/x/" and "a.txt" give "/sdcard/x/a.txt".
         */
        public void extractFile(ProgressMonitor monitor, String outputPath) throws ZipException, IOException {
            ZipFile zip = new ZipFile(zipModel.zipFile);
            try {
                ZipEntry entry = zip.getEntry(header.entryName);
                if (entry == null) {
                    throw new ZipException("entry not found in zip file: " + header.entryName);
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(outputPath + header.fileName);
                try {
                    byte[] buffer = new byte[4096];
                    int count;
                    // Copies in chunks of up to 4096 bytes and adds each read's count to
                    // bytesDone, so full reads of a 10000-byte entry add 4096, 4096 and 1808.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        monitor.bytesDone += count;
                    }
                } finally {
                    // Both streams close on success or failure, and the outer finally then closes
                    // the zip even when the entry lookup threw.
                    out.close();
                    in.close();
                }
            } finally {
                zip.close();
            }
        }
    }
}
