/*
 * Forwards to Activity methods the platform has from API level 23. The answer to request arrives
 * in that activity's onRequestPermissionsResult with the same requestCode.
 */
package app.ui;

import android.app.Activity;

/** ActivityCompat's permission calls on the framework's own Activity methods. */
public final class PermissionRequest {
	public static boolean shouldShowRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void request(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
