/*
 * Small static helpers for the planning component. They cover the permission and network checks, a
 * SIM-country check against AppConfig, and the single commit point for preference edits.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Checks and helpers of the planning component. */
public final class PushUtils {

	public static String getLogTag() {
		return "DdcConfiguration";
	}

	public static boolean hasPhoneStatePermission(Context context) {
		return PermissionCheck.check(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	public static void commitPreferences(SharedPreferences.Editor editor) {
		// commit writes synchronously on the calling thread, so a caller on the main thread waits
		// until the file is written.
		editor.commit();
	}

	public static final class CarrierPackages {
		/** Whether the SIM comes from the market this build serves (AppConfig.marketRegion). */
		public static boolean isSimInSupportedRegion(Context context) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getSimCountryIso gives a lowercase ISO code, hence equalsIgnoreCase. A missing
			// telephony service counts as unsupported.
			return tm != null && AppConfig.marketRegion.simCountry.equalsIgnoreCase(tm.getSimCountryIso());
		}
	}

	public static final class TouchZoomListener {
		public static boolean isNetworkAvailable(Context context) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
			// A missing connectivity service and a missing active network both count as offline.
			return info != null && info.isConnected();
		}

		/** Roaming allows a sync only when the settings say so. */
		public static boolean isNetworkAllowed(Context context, Settings settings) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A missing telephony service or no roaming allows the sync. While roaming,
			// syncRoaming must be Boolean.TRUE, so null or absent settings refuse it.
			return tm == null || !tm.isNetworkRoaming() || (settings != null && Boolean.TRUE.equals(settings.syncRoaming));
		}
	}
}
