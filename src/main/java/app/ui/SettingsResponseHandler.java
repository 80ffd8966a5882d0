/*
 * Callback of the language change request. A success stores the language and restarts Main with
 * auto-login, while every failure route goes through failed(), which closes the dialogs and shows
 * a message on the parent activity.
 */
package app.ui;

import android.content.Intent;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

/**
 * The device-setting reply. Saved: the new language is stored and the app signs in again, so every
 * screen comes back with its labels; a refusal or failure leaves the settings as they were.
 */
final class SettingsResponseHandler implements ResponseHandler.Callback {
	private final SettingChangeListener listener;

	SettingsResponseHandler(SettingChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// The timer is stopped with false here and with true in failed(), so each outcome stops it
		// once.
		PerfLogger.forModule("CHANGE SETTING").stopTimer("API CHANGE SETTING", false);
		LanguageSettingsFragment fragment = listener.fragment;
		LanguageSettingsFragment.dismissAllDialogs();
		ConnectionState2.init(fragment);
		// "id" maps to 0 and any other code to 1, so only two languages are told apart.
		ConnectionState2.setLanguage(fragment.selectedLanguage.equals("id") ? 0 : 1);
		Intent intent = new Intent(fragment, Main.class);
		intent.putExtra(ExtraKeys.AUTO_LOGIN, true);
		// CLEAR_TOP removes the screens above an existing Main, and the tab host is finished below
		// as well, so no screen with the old labels is left.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivity(intent);
		MainTabActivity.getInstance().finish();
	}

	@Override
	public final void onProgress(String message, int retry) {
		failed(message);
	}

	@Override
	public final void loadBackgroundFrames(String message) {
		failed(message);
	}

	@Override
	public final void stopAnims() {
		// Maintenance and no-connection failures use the labels' own messages; the other two pass
		// on the server's text.
		failed(listener.fragment.labels.getMaintenanceMessage());
	}

	@Override
	public final void buildStandbyAnim() {
		failed(listener.fragment.labels.getNoInternetMessage());
	}

	private void failed(String message) {
		PerfLogger.forModule("CHANGE SETTING").stopTimer("API CHANGE SETTING", true);
		LanguageSettingsFragment.dismissAllDialogs();
		NavigationHelper.getInstance(listener.fragment.getParent()).showDialog(null, -1, 2, message, null);
	}
}
