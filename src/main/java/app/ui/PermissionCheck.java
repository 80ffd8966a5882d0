/*
 * Returns PERMISSION_GRANTED or PERMISSION_DENIED straight from Context.checkSelfPermission, which
 * the platform has from API level 23.
 */
package app.ui;

import android.content.Context;

/** ContextCompat.checkSelfPermission on the framework's own check. */
public final class PermissionCheck {
	public static int check(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
