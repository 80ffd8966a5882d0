/*
 * Reads the Play services package from PackageManager and turns it into a 0–3 status code.
 * isServiceUpdating looks for a pending PackageInstaller session for that package.
 * isUserRecoverableError tells which codes are worth a resolution dialog.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/** Checks whether Google Play services is installed, current and enabled on the device. */
final class GoogleApiUtil {
    static final String GMS_PACKAGE = "com.google.android.gms";
    /** The Play services version this client library was built against. */
    static final int clientVersion = 10084000;

    /** 0 success, 1 missing, 2 update required, 3 disabled. */
    static int isGooglePlayServicesAvailable(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed at all gives 1.
            return 1;
        }
        // The version is checked before the enabled flag, so an old copy that is also disabled
        // reports 2, not 3.
        if (info.versionCode < clientVersion) {
            return 2;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }

    static boolean isUserRecoverableError(int error) {
        // Also accepts 9, which isGooglePlayServicesAvailable never returns.
        return error == 1 || error == 2 || error == 3 || error == 9;
    }

    /** True while Play services is being installed or updated. */
    static boolean isServiceUpdating(Context context, int availability) {
        // Only a missing or outdated package can be mid-install. Other codes return false without
        // asking the installer.
        if (availability != 2 && availability != 1) {
            return false;
        }
        // PackageInstaller needs API level 21. Any session for the Play services package counts as
        // updating.
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (GMS_PACKAGE.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
