/*
 * Immutable request data: the client info passed in and the time the stored settings were saved.
 */
package app.ui;

import android.content.Context;

/** The short settings check: this client and when its stored settings were fetched. */
public final class VersionCheckRequest {
	public final ClientInfo client;
	public final long settingsTime;

	public VersionCheckRequest(Context context, ClientInfo client) {
		this.client = client;
		// 0 when no settings time has been stored yet.
		this.settingsTime = PreferenceStore.getPrefs(context).getLong(PreferenceStore.SETTINGS_TIME, 0);
	}
}
