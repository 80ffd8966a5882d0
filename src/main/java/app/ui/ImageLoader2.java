package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A general purpose image loader for bitmap images.  It will fetch, cache and return
 * bitmaps retrieved from the web.
 * <p>
 * <b>For background jobs only</b>
 */
public class ImageLoader2 {

  //various utility methods used by the ImageLoader
  /**
   * Loads an image from disk or the network and returns it as a bitmap.
   * This method first looks for a cached copy of an image and returns this if found.
   * If no copy is found it will fetch the image from the WWW and then 
   * cache and return the result.
   * @param url The url to the image
   * @param dir The root directory where the unique filename will be built.
   * @return Returns the loaded bitmap
   */
  public static Bitmap fetchBitmap(String url, File dir) {
    // The filename will be the last section of the url, after the hash of the part before it.
    int pos = url.lastIndexOf('/');
    // With no '/', pos is -1 and the whole url follows the hash of "" (0).
    String filename = url.substring(0, pos + 1).hashCode() + "_" + url.substring(pos + 1);
    // Query characters are flattened so the query stays part of one file name. For example,
    // "a.png?w=10&h=5" becomes "a.png_w_10_h_5". The hash keeps URLs that differ only before the
    // last '/' in separate cache files.
    filename = filename.replaceAll("\\?", "_");
    filename = filename.replaceAll("\\&", "_");
    filename = filename.replaceAll("\\=", "_");
    File file = new File(dir, filename);
    
    // After the bitmap has been downloaded once, it is stored on disk.
    // In subsequent calls, the bitmap will be taken directly from disk,
    // which is much quicker then downloading the bitmap.
    Bitmap bitmap = decodeFile(file);
    // A missing, empty or undecodable cache file counts as a miss, and the download then
    // overwrites it.
    if (bitmap != null) {
    	return bitmap;
    }
    try {
        // Spaces become "%20" before the URL is built.
        url = url.replaceAll(" ", "%20");
        URL aURL = new URL(url);
        // The download is written straight into the cache file, and the bitmap is decoded back
        // from that file.
        /* Open a new URL and get the InputStream to load data from it. */
        /* Get an OutputStream and copy the bitmap from the
         * InputStream to disk, using the helper method. Both are closed after the copy. */
        try (InputStream is = aURL.openStream(); FileOutputStream os = new FileOutputStream(file)) {
            copyStream(is, os);
        }
        // If the data is not an image this is null, and the file stays on disk.
        bitmap = decodeFile(file);
        return bitmap;
    } catch (Exception E) {
        // A failed download leaves no partial cache file behind.
        file.delete();
        String error = E.toString();
        // Logs only when AppConfig.animationsEnabled. The tag is the class name of a String,
        // "java.lang.String".
        if (AppConfig.animationsEnabled) Log.i("error image conn".getClass().getName().toString(), String.valueOf(error));
        return null;
    }
  }

  /**
   * Decodes the bitmap stored on disk as a file.
   * @param file The Bitmap file as a file
   * @return Returns the bitmap as a Bitmap object
   */
  private static Bitmap decodeFile(File file) {
    try {
    	 // A zero length also covers a file that does not exist, so no decode is tried.
    	 if (file.length() > 0) {
  	     // Decode bounds of bitmap first; the result is not used further
    		BitmapFactory.Options opts = new BitmapFactory.Options();
    		opts.inJustDecodeBounds = true;
    		try (FileInputStream in = new FileInputStream(file)) {
    			BitmapFactory.decodeStream(in, null, opts);
    		}

    		// A sample size of 1 decodes the image at full resolution.
    		int inSampleSize = 1;
    		opts = new BitmapFactory.Options();
    		opts.inSampleSize = inSampleSize;
    		// RGB_565 keeps the memory use of the decoded bitmap low
    		opts.inPreferredConfig = Bitmap.Config.RGB_565;
    		try (FileInputStream in = new FileInputStream(file)) {
    			return BitmapFactory.decodeStream(in, null, opts);
    		}
    	 } else {
    		 return null;
    	 }
   } catch (Exception e) {
	   // Any read or decode error gives null, the same result as a cache miss.
	   return null;
    }
  }

  /**
   * Copy a stream from a class to another
   * @param is The InputStream from which the bitmap image is loaded.
   * @param os The OutputStream where the bitmap image will be stored.
   */
  private static void copyStream(InputStream is, FileOutputStream os) throws IOException {
    // Copies in 512-byte chunks until read returns 0 or -1. An error stops the copy and goes to the
    // caller, which deletes the partial file.
    final int bufferSize = 512;
    byte[] bytes = new byte[bufferSize];
    for(;;) {
      int count = is.read(bytes, 0, bufferSize);
      if (count <= 0) {
        break;
      }
      os.write(bytes, 0, count);
    }
  }

    /**
     *  Holder of the shared components returned by the getters.  Set by the constructor.
     */
    public MeasurementContext data;

    /**
     * Leaves data null, so every getter below throws until data is set.
     */
    public ImageLoader2() {}

    /**
     * A null holder is rejected here, so the getters can dereference data.
     */
    protected ImageLoader2(MeasurementContext _data) {
        super();

        if (_data == null) {
            throw new NullPointerException("null reference");
        }

        data = _data;
    }

    public Config getConfig() {
        return data.config;
    }

    /**
     * Auth and events go through verifyCreated and the other services through verifyInitialized.
     * Config, context and time source are returned unchecked.
     */
    public PersistedConfig getAuth() {
        MeasurementContext holder = data;
        MeasurementContext.verifyCreated(holder.auth);
        return holder.auth;
    }

    public PrefsStore getPrefs() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.prefs);
        return holder.prefs;
    }

    public BillingService getBilling() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.billing);
        return holder.billing;
    }

    public ServiceHolder getSession() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.session);
        return holder.session;
    }

    public CartService getCart() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.cart);
        return holder.cart;
    }

    public ComponentChecker getEvents() {
        MeasurementContext holder = data;
        MeasurementContext.verifyCreated(holder.events);
        return holder.events;
    }

    public JobRunner getJobs() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.jobs);
        return holder.jobs;
    }

    public Context getContext() {
        return data.context;
    }

    public TimeSource getTimeSource() {
        return data.timeSource;
    }

    public MeasurementHost getNetwork() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.network);
        return holder.network;
    }

    public ImageCache getImages() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.images);
        return holder.images;
    }

    public Repository getRepository() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.repository);
        return holder.repository;
    }

    public AnalyticsService getTracker() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.tracker);
        return holder.tracker;
    }

    public Gallery getGallery() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.gallery);
        return holder.gallery;
    }
    
    /**
     * Pause and resume forward to billing after the same check its getter uses.
     */
    public void pause() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.billing);
        holder.billing.pause();
    }

    public void resume() {
        MeasurementContext holder = data;
        MeasurementContext.verifyInitialized(holder.billing);
        holder.billing.resume();
    }
}
