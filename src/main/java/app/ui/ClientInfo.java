/*
 * Collects once, at construction, the package name, app version, OS release and device model. It
 * adds the SIM identity only when the phone-state permission is held.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** This device and app as the planning server is told about them. */
public final class ClientInfo {
	public final String packageName;
	public final String appVersion;
	public final String osVersion;
	public final String model;
	/** The SIM's identity; null without the phone-state permission. */
	public final Telephony telephonyInfo;

	public static final class Telephony {
		public String imsi;
		public String iccid;
		public String msisdn;
		public String simCountry;
		public String simOperator;
	}

	public ClientInfo(Context context) {
		packageName = context.getPackageName();
		appVersion = VersionInfo.getVersionName(context);
		osVersion = Build.VERSION.RELEASE;
		model = Build.MODEL;
		telephonyInfo = readTelephony(context);
	}

	private static Telephony readTelephony(Context context) {
		// Without the permission no TelephonyManager call is made, and telephonyInfo stays null.
		if (!PushUtils.hasPhoneStatePermission(context)) {
			return null;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Telephony t = new Telephony();
			t.imsi = tm.getSubscriberId();
			t.iccid = tm.getSimSerialNumber();
			t.msisdn = tm.getLine1Number();
			t.simCountry = tm.getSimCountryIso();
			t.simOperator = tm.getSimOperator();
			return t;
		} catch (SecurityException e) {
			return null;
		}
	}
}
