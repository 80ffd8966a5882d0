/*
 * Shows an update dialog over an otherwise empty activity. The title and message come from the
 * stored settings, and the link comes from the launching intent.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Offers the new app version ("versionUrl") with the settings' title and message: update opens it. */
public class NewVersionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceStore store = PreferenceStore.getInstance();
		// Settings are loaded here only when no earlier screen loaded them, so the dialog can read
		// them even when this screen starts first.
		if (store.settings == null) {
			store.loadSettings(this);
		}
		final String url = getIntent().getStringExtra("versionUrl");
		new AlertDialog.Builder(this)
				.setTitle(store.settings.newVersionTitle)
				.setMessage(store.settings.newVersionMessage)
				.setPositiveButton(android.R.string.ok, (d, which) -> {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					finish();
				})
				.setNegativeButton(android.R.string.cancel, (d, which) -> finish())
				.setOnCancelListener(d -> finish())
				.show();
	}
}
