/*
 * Runs ServerConnection.notify on the AsyncTask worker thread and logs the outcome on the main
 * thread; any exception, network or JSON, is logged as a warning and reported as not sent.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

/** Reports one campaign event to the planning server off the main thread. */
public final class SendNotificationTask extends AsyncTask<Void, Void, Boolean> {
	private final Context context;
	private final DownloadRequest request;

	public SendNotificationTask(Context context, DownloadRequest request) {
		// The application context is kept, so the task holds no activity while it runs.
		this.context = context.getApplicationContext();
		this.request = request;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			return ServerConnection.notify(request);
		} catch (Exception e) {
			Logger.warn(context, "SendNotificationTask", "event not reported", e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		Logger.info(context, "SendNotificationTask", "notifyType " + request.notifyType + " reported: " + sent);
	}
}
