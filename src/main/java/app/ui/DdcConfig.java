/*
 * Starts this app's settings service by its action in an AsyncTask and reports back. The
 * background step calls startService with an intent limited to this package. onPostExecute stores
 * the returned component in result and then calls the listener's onConfigured with this object.
 * The task is only created here; the caller must execute it.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Configuration of the DDC component: its task starts the configuration service
 * (ConfigurationService, by its action) and hands the outcome to the listener.
 */
public final class DdcConfig {
	public Context context;
	/** The started service, or null when none answered (also before the task has run). */
	public ComponentName result;
	public final AsyncTask<Void, Void, ComponentName> task;
	private final PhoneStatePermissionListener listener;

	public DdcConfig(Context context, PhoneStatePermissionListener listener) {
		this.context = context;
		this.listener = listener;
		this.task = new AsyncTask<Void, Void, ComponentName>() {
			@Override
			protected ComponentName doInBackground(Void... params) {
				Intent intent = new Intent("com.trehub.planning.service.SETTINGS_SERVICE_ACTION");
				intent.setPackage(DdcConfig.this.context.getPackageName());
				return DdcConfig.this.context.startService(intent);
			}

			@Override
			protected void onPostExecute(ComponentName started) {
				result = started;
				DdcConfig.this.listener.onConfigured(DdcConfig.this);
			}
		};
	}
}
