/*
 * Unpacks a downloaded theme archive, then records the theme version and resumes login. onResult
 * opens the "themes_bima" zip under the given folder and walks its entries. For each file it
 * rewrites the name, checks that it stays inside the folder, marks the shared ProgressMonitor
 * busy, creates the parent folders and extracts it, then resets the monitor before the next entry.
 * Any ZipException aborts the remaining entries, skips the version update and cache clear, and is
 * only printed.
 */
package app.ui;

import com.talvarel.bima.tablet.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public final class ThemeExtractCallback implements ThemeDownloadTask.ResultCallback {
    private Main mainActivity;
    private int position;
    private JSONObject themeJson;

    public ThemeExtractCallback(Main mainActivity, int position, JSONObject themeJson) {
        this.mainActivity = mainActivity;
        this.position = position;
        this.themeJson = themeJson;
    }

    @Override
    public final void onResult(String path) {
        try {
            AppResources.IdRes zip = new AppResources.IdRes(path + "/themes_bima");
            zip.readHeaders();
            // A missing zip model or central directory gives null here, but the loop below needs a
            // non-null list.
            List<FileHeader> headers = zip.zipModel != null && zip.zipModel.centralDirectory != null ? zip.zipModel.centralDirectory.fileHeaders : null;
            for (FileHeader header : headers) {
                // Directory entries are checked against the destination and created directly,
                // without going through the extractor.
                if (header.isDirectory) {
                    checkEntryPath(path, header.fileName);
                    new File(path + System.getProperty("file.separator") + header.fileName).mkdirs();
                    continue;
                }
                // Keeps the first two path parts and drops ".png" from the second, so
                // "icons/home.png" is written as "icons/home" and "a/b/c.png" as "a/b". A name
                // with no slash throws ArrayIndexOutOfBoundsException, which the ZipException
                // handler does not catch.
                String[] splitPath = header.fileName.split("/");
                header.fileName = splitPath[0] + "/" + splitPath[1].replace(".png", "");
                // The check runs on the rewritten name, which is the one actually written to disk.
                checkEntryPath(path, header.fileName);
                String sourcePath = path;
                if (header == null) {
                    throw new ZipException("input file header is null, cannot extract file");
                }
                if (path == null || path.trim().length() <= 0) {
                    throw new ZipException("destination path is empty or null, cannot extract file");
                }
                zip.readHeaders();
                // currentOperation is 1 while an entry is being extracted. The reset after each
                // entry sets it back to 0, so this check passes for the next entry.
                if (zip.progressMonitor.currentOperation == 1) {
                    throw new ZipException("invalid operation - Zip4j is in busy state");
                }
                ZipModel zipModel = zip.zipModel;
                ProgressMonitor monitor = zip.progressMonitor;
                if (zipModel == null) {
                    throw new ZipException("input zipModel is null");
                }
                FileUtils.Checker.ensureDirectory(path);
                if (header == null) {
                    throw new ZipException("invalid file header");
                }
                UrlBuilder builder = new UrlBuilder(zipModel);
                if (header == null) {
                    throw new ZipException("fileHeader is null");
                }
                // Marks the monitor busy before extraction starts, using the entry's compressed
                // size as the total work.
                monitor.state = 1;
                monitor.totalWork = header.compressedSize;
                monitor.currentOperation = 1;
                monitor.percentDone = 0;
                monitor.fileName = header.fileName;
                if (header == null) {
                    throw new ZipException("fileHeader is null");
                }
                try {
                    monitor.fileName = header.fileName;
                    // The extractor gets the destination with a trailing separator, so entry names
                    // can be appended directly.
                    if (!path.endsWith(ZipConstants.fileSeparator)) {
                        sourcePath = new StringBuffer(String.valueOf(path)).append(ZipConstants.fileSeparator).toString();
                    }
                    if (header.isDirectory) {
                        try {
                            String name = header.fileName;
                            if (name != null && name.trim().length() > 0) {
                                String dirPath = new StringBuffer(String.valueOf(sourcePath)).append(name).toString();
                                File file = new File(dirPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            }
                        } catch (Exception ex) {
                            monitor.handleException(ex);
                            throw new ZipException(ex);
                        }
                    } else {
                        if (header == null || sourcePath == null || sourcePath.trim().length() <= 0) {
                            throw new ZipException("Cannot check output directory structure...one of the parameters was null");
                        }
                        String name = header.fileName;
                        if (name != null && name.trim().length() > 0) {
                            String outputPath = new StringBuffer(String.valueOf(sourcePath)).append(name).toString();
                            try {
                                String parentDir = new File(outputPath).getParent();
                                File file = new File(parentDir);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception ex) {
                                throw new ZipException(ex);
                            }
                        }
                        // Extraction runs inside a try, so handleException records any failure on
                        // the monitor before it is rethrown as a ZipException.
                        AppResources.StringRes extractor = new AppResources.StringRes(builder.zipModel, header);
                        try {
                            extractor.extractFile(monitor, sourcePath);
                        } catch (Exception ex) {
                            monitor.handleException(ex);
                            throw new ZipException(ex);
                        }
                    }
                } catch (ZipException ex) {
                    monitor.handleException(ex);
                    throw ex;
                } catch (Exception ex) {
                    monitor.handleException(ex);
                    throw new ZipException(ex);
                }
                // Returns the monitor to idle values; without this reset the busy check would
                // reject the next entry.
                monitor.state = -1;
                monitor.currentOperation = 0;
                monitor.fileName = null;
                monitor.totalWork = 0;
                monitor.bytesDone = 0;
                monitor.percentDone = 0;
                monitor.fileIndex = 0;
            }
            // Reached only when every entry was extracted. The archive's position is then stored
            // as the themes version, and BaseAnimActivity's drawable cache is emptied.
            AppPreferences.init(mainActivity);
            AppPreferences.setThemesVersion(position);
            BaseAnimActivity.drawableCache.clear();
        } catch (ZipException e1) {
            e1.printStackTrace();
        }
        // Runs after success and after a caught ZipException alike, so login continues even when
        // the theme was not applied.
        Main.handleLoginResponse(mainActivity, themeJson);
    }

    /**
     * Resolves both paths canonically, so ".." parts and symbolic links are followed before
     * comparing. The entry must be the base itself or lie under the base plus a separator. The
     * separator stops base /data/t from accepting /data/t2/x. An IOException from resolving is
     * rethrown as a ZipException.
     */
    private static void checkEntryPath(String base, String name) throws ZipException {
        String basePath;
        String entryPath;
        try {
            basePath = new File(base).getCanonicalPath();
            entryPath = new File(base, name).getCanonicalPath();
        } catch (IOException e) {
            throw new ZipException(e);
        }
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
            throw new ZipException("entry is outside of the destination folder: " + name);
        }
    }
}
