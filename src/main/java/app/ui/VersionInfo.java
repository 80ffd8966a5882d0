package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the application version name and provides a version name compare facility.
 *
 */
public final class VersionInfo implements Comparable {

	/** The version name this object stands for, e.g. "1.10.2". */
	private final String versionName;

	public VersionInfo(String versionName) {
		this.versionName = versionName;
	}
	
	@Override
	public final int compareTo(Object another) {
		// Any argument that is not a VersionInfo throws ClassCastException.
		return compareVersion((VersionInfo)another);
	}
	
	/**
	 * Compares two application version names.
	 * @param another Another version name.
	 * @return 1 if another is null or older, -1 if the version passed in is newer and 0 if the two 
	 * version names are the same.
	 */
	private int compareVersion(VersionInfo another) {
		if (another == null) {
			return 1;
		}
		
		final String myVer = versionName;
		final String theirVer = another.versionName;
		String[] myDigits = myVer.split("\\.");
		String[] theirDigits = theirVer.split("\\.");
		int max = Math.max(myDigits.length, theirDigits.length);
		int index = 0, a, b;
		
		// Compares part by part as integers, so "1.10" is newer than "1.9". A missing trailing
		// part counts as 0, so "1.2" equals "1.2.0". A non-numeric part throws
		// NumberFormatException.
		while (index < max) {
			if (index < myDigits.length) {
				a = Integer.parseInt(myDigits[index]);
			} else {
				a = 0;
			}
			if (index < theirDigits.length) {
				b = Integer.parseInt(theirDigits[index]);
			} else {
				b = 0;
			}
			if (a < b) {
				return -1;
			} else if (a > b) {
				return 1;
			}
			index++;
		}
		
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Only the exact class can be equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		return compareVersion((VersionInfo)obj) == 0;
	}
		
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo
					(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty name is returned when the package is not found.
			return "";
		}
	}
}
