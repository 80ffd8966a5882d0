package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Async task that downloads theme files into the local theme cache and
 * hands the cache directory path, an error message, or {@code null} when
 * cancelled, back to a {@link ResultCallback}.
 */
public final class ThemeDownloadTask extends AsyncTask {

    /**
     * Callback receiving the result of a theme download.
     */
    public interface ResultCallback {
        /** @param filePath the cache directory path, an error message, or null */
        void onResult(String filePath);
    }

    private Context context;
    private ResultCallback listener;

    /** Local directory used as the destination cache for theme files. */
    public static File storageDir;

    public ThemeDownloadTask(Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
        // Static field, so each new task overwrites storageDir for every instance.
        storageDir = PaymentSessionHelper.getThemeCacheDir(context);
    }

    /**
     * Recursively delete a file or directory tree.
     *
     * @param file root file/dir
     * @return the result of deleting the root, or {@code true} if its
     *         children could not be listed
     */
    public boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children == null) return true;
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    deleteRecursively(children[i]);
                } else {
                    children[i].delete();
                }
            }
        }
        // Results of deleting children are ignored; a directory that still has entries makes this
        // return false.
        return file.delete();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw execute call passes an Object[] holding the URL strings.
        String[] urls = java.util.Arrays.copyOf(params, params.length, String[].class);

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        int count;
        // Every URL in the batch is written to this single path under storageDir.
        String dir = storageDir + "/themes_bima";

        for (int i = 0; i < urls.length; i++) {
            try {
                // "?download" is appended to each URL before it is rebuilt.
                URL urlTemp = new URL(urls[i] + "?download");
                // Rebuilding through URI's multi-argument constructor quotes characters that are
                // illegal in a URL, such as spaces in the path.
                urlTemp = new URI(urlTemp.getProtocol(), urlTemp.getUserInfo(), urlTemp.getHost(), urlTemp.getPort(), urlTemp.getPath(), urlTemp.getQuery(), urlTemp.getRef()).toURL();
                connection = (HttpURLConnection) urlTemp.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The first non-200 response ends the whole batch; later URLs are not tried,
                    // and this message becomes the result.
                    String tempRet = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    return tempRet;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(dir);

                byte[] data = new byte[4096];
                long total = 0;
                int prog;

                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;

                    // publishing the progress....
                    if (fileLength > 0) {// only if total length is known
                        // Percent done: 2048 of 8192 bytes gives 25.
                        prog = (int) (total * 100 / fileLength);
                        String[] progress = new String[]{"" + prog};
                        // Calls the superclass method directly on the worker thread, so the
                        // override below is not run from here.
                        super.onProgressUpdate(progress);

                        System.out.println("progress = " + progress[0]);
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure returns the exception's toString as the result and stops the
                // remaining URLs.
                return e.toString();

            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
        }
        // Success returns the cache directory path, not the path of a downloaded file.
        return storageDir.toString();
    }

    @Override
    protected void onPostExecute(Object result) {
        // null when cancelled, a message on failure, or the directory on success; the listener
        // must handle all three.
        String tempString = (String) result;
        listener.onResult(tempString);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        String[] sProgress = (String[]) values;
        super.onProgressUpdate(sProgress);
        System.out.println("progress = " + sProgress[0]);
    }
}
