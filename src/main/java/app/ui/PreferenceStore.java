/*
 * Keeps the planning component's state in one private SharedPreferences file, through static
 * helpers and one shared instance holding the current Settings. Every write goes through
 * PushUtils.commitPreferences, and some keys carry a per-SIM, per-user, per-campaign or
 * per-download suffix. Settings are stored as JSON together with their save time. Pop-up limits
 * use four text counters of the form period:count, which restart by themselves when the day or
 * week changes.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

/** The planning component's stored state: its settings, user id, push registration, sync times, downloads. */
public final class PreferenceStore {
	static final String SETTINGS_TIME = "com.trehub.settingsTime";
	private static final PreferenceStore INSTANCE = new PreferenceStore();

	/** The settings in use; loadSettings fills it. */
	public Settings settings;

	public static PreferenceStore getInstance() {
		return INSTANCE;
	}

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("com.trehub.planning", Context.MODE_PRIVATE);
	}

	/** The stored settings, or fresh ones when none were stored yet. */
	public void loadSettings(Context context) {
		// A fresh Settings is assigned even when the stored JSON cannot be parsed, so settings is
		// non-null after this call.
		Settings loaded = new Settings();
		String json = getPrefs(context).getString("com.trehub.settings", null);
		if (json != null) {
			try {
				ServerConnection.fromJson(new JSONObject(json), loaded);
			} catch (JSONException e) {
				Logger.warn(context, "PreferenceStore", "stored settings unreadable", e);
			}
		}
		settings = loaded;
	}

	public void saveSettings(Context context, Settings settings) throws JSONException {
		// The field is replaced before serialising, so it changes even if toJson throws and
		// nothing is written. The settings JSON and SETTINGS_TIME go in a single commit.
		this.settings = settings;
		PushUtils.commitPreferences(getPrefs(context).edit()
				.putString("com.trehub.settings", ServerConnection.toJson(settings).toString())
				.putLong(SETTINGS_TIME, System.currentTimeMillis()));
	}

	public static String getMsisdn(Context context, ClientInfo client) {
		String msisdn = client.telephonyInfo != null ? client.telephonyInfo.msisdn : null;
		return msisdn != null && msisdn.length() > 0 ? msisdn : null;
	}

	/** The user id is kept per SIM. */
	private static String uidKey(ClientInfo client) {
		String imsi = client.telephonyInfo != null ? client.telephonyInfo.imsi : null;
		// With an IMSI the key gets "_" and the IMSI appended, which gives each SIM its own user
		// id. Without one, all SIMs share the bare key.
		return "com.trehub.uid" + (imsi != null ? "_" + imsi : "");
	}

	public static String getUid(Context context, ClientInfo client) {
		return getPrefs(context).getString(uidKey(client), null);
	}

	public static void saveUid(Context context, ClientInfo client, String uid) {
		PushUtils.commitPreferences(getPrefs(context).edit().putString(uidKey(client), uid));
	}

	public static void setPromotion(Context context, String promotion) {
		PushUtils.commitPreferences(getPrefs(context).edit().putString("com.trehub.promotion", promotion));
	}

	public static boolean isSettingsDue(Context context) {
		return System.currentTimeMillis() >= getPrefs(context).getLong("com.trehub.nextSettingsRun", 0);
	}

	public static void setNextSettingsRun(Context context, long time) {
		PushUtils.commitPreferences(getPrefs(context).edit().putLong("com.trehub.nextSettingsRun", time));
	}

	/** Stored settings older than inactiveSyncDay days (15 when unset). */
	public static boolean isSettingsExpired(Context context) {
		Settings s = INSTANCE.settings;
		int days = s != null && s.inactiveSyncDay != null && s.inactiveSyncDay > 0 ? s.inactiveSyncDay : 15;
		// The multiplication is done in long so it cannot overflow an int: 15 days give
		// 1,296,000,000 ms. A missing SETTINGS_TIME reads as 0, which makes the settings expired.
		return System.currentTimeMillis() - getPrefs(context).getLong(SETTINGS_TIME, 0) >= days * 24L * 60 * 60 * 1000;
	}

	public static long getNextSync(Context context) {
		return getPrefs(context).getLong("com.trehub.syncPeriod", 0);
	}

	public static void setNextSync(Context context, long period) {
		PushUtils.commitPreferences(getPrefs(context).edit().putLong("com.trehub.syncPeriod", period));
	}

	public static boolean isRegistered(Context context, String uid) {
		return getPrefs(context).getString("com.trehub.registrationId_" + uid, null) != null;
	}

	public static void saveRegistrationId(Context context, String uid, String registrationId) {
		PushUtils.commitPreferences(getPrefs(context).edit().putString("com.trehub.registrationId_" + uid, registrationId));
	}

	/** Registers this device's push token for the user with the planning server, on its own thread. */
	public void registerInBackground(final Context context, final String user) {
		// The settings field must already be set by loadSettings or saveSettings, because the
		// thread sets registered on it and saves it. Any exception there is only logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String token = FirebaseInstanceId.getInstance().getToken();
				try {
					if (ServerConnection.register(user, token)) {
						// Only a successful server registration stores the token and marks the
						// settings registered; a false result leaves everything as it was.
						saveRegistrationId(context, user, token);
						settings.registered = true;
						saveSettings(context, settings);
					}
				} catch (Exception e) {
					Logger.warn(context, "PreferenceStore", "registration failed", e);
				}
			}
		}).start();
	}

	/** When the campaign (key) was last offered, 0 if never. */
	public static long getShownTime(Context context, String key) {
		return getPrefs(context).getLong("com.trehub.shown_" + key, 0);
	}

	/** The day's and the week's pop-up counters, all and of the offer's kind, each with its period. */
	private static String[][] popupCounters(boolean app) {
		Calendar cal = Calendar.getInstance();
		// The day period is the year plus the day of year. The week period is the week-based year
		// plus the week number, so a week that crosses the new year keeps one period.
		String day = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.DAY_OF_YEAR);
		String week = cal.getWeekYear() + "w" + cal.get(Calendar.WEEK_OF_YEAR);
		String kind = app ? "App" : "Content";
		// Order matters: isPopupAllowed pairs these four with its limits by index, as all-daily,
		// kind-daily, all-weekly, kind-weekly.
		return new String[][]{{"com.trehub.dailyPopup", day}, {"com.trehub.dailyPopup" + kind, day},
				{"com.trehub.weeklyPopup", week}, {"com.trehub.weeklyPopup" + kind, week}};
	}

	/** Pop-ups counted under the counter in its period; 0 once the period has passed. */
	private static int popups(Context context, String[] counter) {
		String value = getPrefs(context).getString(counter[0], "");
		// With period P, a stored "P:3" gives 3. Any other stored period, or nothing stored, gives
		// 0.
		return value.startsWith(counter[1] + ":") ? Integer.parseInt(value.substring(counter[1].length() + 1)) : 0;
	}

	/** Whether one more pop-up (an app's or a content item's) stays under the settings' daily and weekly limits. */
	public static boolean isPopupAllowed(Context context, Settings s, boolean app) {
		int[] limits = {s.maxDailyPopup, app ? s.maxDailyPopupApp : s.maxDailyPopupContent,
				s.maxWeeklyPopup, app ? s.maxWeeklyPopupApp : s.maxWeeklyPopupContent};
		String[][] counters = popupCounters(app);
		// Any single counter at or above its limit refuses the pop-up, so a limit of 0 refuses all
		// of them.
		for (int i = 0; i < counters.length; i++) {
			if (popups(context, counters[i]) >= limits[i]) {
				return false;
			}
		}
		return true;
	}

	/** Counts one pop-up of the campaign (key) in the day's and the week's counters and stores when it was offered. */
	public static void countPopup(Context context, String key, boolean app, long time) {
		SharedPreferences.Editor editor = getPrefs(context).edit().putLong("com.trehub.shown_" + key, time);
		for (String[] counter : popupCounters(app)) {
			// Each counter is read before the commit and written back as the current period with
			// the count plus one. A counter from an earlier period therefore restarts at 1.
			editor.putString(counter[0], counter[1] + ":" + (popups(context, counter) + 1));
		}
		PushUtils.commitPreferences(editor);
	}

	public void saveDownloadId(Context context, long downloadId) {
		PushUtils.commitPreferences(getPrefs(context).edit().putLong("com.trehub.downloadId", downloadId));
	}

	public void saveDownload(Context context, long downloadId, DownloadRecord record) {
		try {
			PushUtils.commitPreferences(getPrefs(context).edit().putString("com.trehub.download_" + downloadId, ServerConnection.toJson(record).toString()));
		} catch (JSONException e) {
			Logger.warn(context, "PreferenceStore", "download not stored", e);
		}
	}
}
