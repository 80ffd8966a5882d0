package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.talvarel.bima.tablet.R;
import java.io.File;
import java.util.HashMap;
import java.util.Stack;

/**
 * Background image loader.  Requests are queued on a stack and served by a
 * single worker thread; loaded bitmaps are kept in a small in-memory cache
 * keyed by URL and set on the target view on the UI thread.
 */
public final class ImageLoader {
    private String cacheDirName = "bima_temp";
    public File cacheDir;
    // default placeholder drawable
    public int placeholderResId = R.drawable.package_placeholder;

    public RequestStack requestStack;
    public boolean pending;
    private LoaderThread loaderThread;
    public HashMap<String, Bitmap> memoryCache;

    /**
     * Creates the cache directory at construction. The loader thread starts lazily on the first
     * queued request.
     */
    public ImageLoader(Activity activity) {
        requestStack = new RequestStack();
        memoryCache = new HashMap<String, Bitmap>();
        loaderThread = new LoaderThread();
        // Start thread in low priority
        loaderThread.setPriority(Thread.NORM_PRIORITY - 1);

        // Find the dir to save cached images
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            // Uses external storage when it is mounted, otherwise the activity's cache directory.
            cacheDir = new File(sdDir, cacheDirName);
        } else
            cacheDir = activity.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public final void display(String url, ImageView imageView, int placeholder) {
        pending = false;
        placeholderResId = placeholder;
        // -1 skips the placeholder and leaves the view's current image in place.
        if (placeholder != -1) imageView.setImageResource(placeholderResId);
        // A null or empty URL stops after the placeholder step; nothing is queued.
        if (url == null || url.equals(""))
            return;
        // check if in memory cache; locked so the loader thread can't clear it between the two reads
        synchronized (memoryCache) {
            if (memoryCache.containsKey(url)) {
                imageView.setImageBitmap(memoryCache.get(url));
            } else {
                // not cached — add to download queue
                queuePhoto(url, imageView);
            }
        }
    }

    // Method for adding a photo to the request stack
    public final void queuePhoto(String url, ImageView imageView) {
        LoadRequest request = new LoadRequest(url, imageView);
        // lock the request stack and add to queue
        synchronized (requestStack.requests) {
            // remove any previous requests for this ImageView (under the same lock as the push, so
            // the loader never finds the stack emptied between its size check and its pop)
            requestStack.removeFor(imageView);
            // Stack order means the newest request is served first.
            requestStack.requests.push(request);
            // notify the loader thread
            requestStack.requests.notifyAll();
        }
        // start the loader thread (lazy start)
        if (loaderThread.getState() == Thread.State.NEW)
            loaderThread.start();
    }


    final class LoaderThread extends Thread {
        private ImageLoader owner = ImageLoader.this;

        @Override
        public final void run() {
            try {
                while (true) {
                    // no requests — block until there is one (checked under the lock, so a request
                    // pushed between the check and the wait can't lose its notify)
                    synchronized (owner.requestStack.requests) {
                        if (owner.requestStack.requests.size() == 0) {
                            owner.requestStack.requests.wait();
                        }
                    }
                    // Checked again after waking, because wait can return while the stack is still
                    // empty.
                    if (owner.requestStack.requests.size() != 0) {
                        LoadRequest localRequest;
                        // lock the stack and pop the top request
                        synchronized (owner.requestStack.requests) {
                            localRequest = owner.requestStack.requests.pop();
                        }
                        // load the bitmap for the request
                        Bitmap bitmap = ImageLoader2.fetchBitmap(localRequest.url, owner.cacheDir);
                        if (bitmap != null) {
                            // keep the memory cache small
                            synchronized (owner.memoryCache) {
                                if (owner.memoryCache.size() > 10) {
                                    owner.memoryCache.clear();
                                }
                                owner.memoryCache.put(localRequest.url, bitmap);
                            }
                            // The bitmap is set only if the view's tag still equals this URL, so a
                            // reused view doesn't get a stale image. A null or non-String tag
                            // throws, and the catch sets the bitmap anyway. Either path requires
                            // the view's context to be an Activity.
                            try {
                                // check the tag isn't for another view
                                if (((String) localRequest.view.getTag()).equals(localRequest.url))
                                {
                                    // Initialize and set the bitmap
                                    BitmapSetter set = owner.new BitmapSetter(bitmap, localRequest.view);
                                    // send the runnable and bitmap to the UI thread
                                    ((Activity) localRequest.view.getContext()).runOnUiThread(set);
                                }
                            }
                            catch (Exception ex)
                            {
                                // Set the bitmap on the main thread if no tag is possible
                                BitmapSetter set = owner.new BitmapSetter(bitmap, localRequest.view);
                                // send the runnable along with the bitmap to the main thread
                                ((Activity) localRequest.view.getContext()).runOnUiThread(set);
                            }
                        }
                    }
                    // An interrupt between requests ends the loop here; an interrupt during wait
                    // ends it through InterruptedException.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException ie) {
            }
        }
    }

    final class BitmapSetter implements Runnable {
        private ImageLoader loader = ImageLoader.this;
        private Bitmap bitmap;
        private ImageView target;

        public BitmapSetter(Bitmap bitmap, ImageView imageView) {
            this.bitmap = bitmap;
            this.target = imageView;
        }

        @Override
        public final void run() {
            // A null bitmap shows the current placeholder.
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            } else {
                target.setImageResource(loader.placeholderResId);
            }
        }
    }

    final class LoadRequest {
        public String url;
        public ImageView view;

        public LoadRequest(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }
    }

    /**
     * Stack of pending {@link LoadRequest} entries consumed by the loader thread.
     *
     * @see ImageLoader#queuePhoto(String, ImageView)
     */
    public final class RequestStack {
        /**
         * Shared by the UI thread and the loader thread. Stack's own methods are synchronized, and
         * push, pop and removeFor's scan also lock on this object.
         */
        public Stack<LoadRequest> requests = new Stack<LoadRequest>();

        RequestStack() {}

        // Removes all instances of this ImageView — called before pushing a
        // new request so only the most recent URL for a given view survives.
        public final void removeFor(ImageView imageView) {
            // The index advances only when nothing is removed, because removal shifts later
            // entries down.
            int j = 0;
            // Locked like the loader's pop, so the stack can't shrink under the scan.
            try {
                synchronized (requests) {
                    while (j < requests.size()) {
                        if (requests.get(j).view == imageView) {
                            requests.remove(j);
                        } else {
                            j++;
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // ignore failures while scanning the stack
            }
        }
    }
}
