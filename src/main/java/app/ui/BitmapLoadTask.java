/*
 * Async task that downloads an image URL on a background thread, decodes it to a bitmap, and then
 * on the main thread puts it into the activity's imageView1.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.talvarel.bima.tablet.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads an offer's image off the main thread and shows it in the dialog's image view. */
public final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private final Activity activity;
	private final String url;

	public BitmapLoadTask(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any status other than 200 gives no bitmap, and the connection is disconnected on
				// every path.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Logger.warn(activity, "BitmapLoadTask", "image not loaded " + url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView view = (ImageView) activity.findViewById(R.id.imageView1);
		// A null bitmap or a missing view leaves the screen as it was.
		if (bitmap != null && view != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
