/*
 * Singleton helper for Google Play services errors. It turns an error code into a resolution
 * intent and wraps that intent in a PendingIntent. getErrorPendingIntent changes code 2 to 42 on
 * devices that ParcelUtils flags. It then asks createResolutionIntent for a store intent for the
 * services package, a package intent, a default intent, or null. The availability and
 * recoverability checks pass straight to GoogleApiUtil.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PlayServicesHelper {

    public static final int clientVersion = GoogleApiUtil.clientVersion;
    private static final PlayServicesHelper INSTANCE = new PlayServicesHelper();

    PlayServicesHelper() {
    }

    // Builds "gcore_<version>-<identity>-<package>-<versionCode>"; missing parts are left empty.
    private static String buildChannelId(Context context, String identity) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(clientVersion);
        sb.append("-");
        if (!TextUtils.isEmpty(identity)) {
            sb.append(identity);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        // With an empty identity and a null context the result is "gcore_" plus the version plus
        // "---".
        if (context != null) {
            try {
                sb.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return sb.toString();
    }

    public static PlayServicesHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Codes 1 and 2 share the store intent, which carries the channel id. Any code not listed
     * gives null, and getErrorPendingIntent passes that on.
     */
    public Intent createResolutionIntent(Context context, int errorCode, String identity) {
        switch (errorCode) {
            case 1:
            case 2:
                return IntentFactory.createPlayStoreIntent("com.google.android.gms", buildChannelId(context, identity));
            case 3:
                return IntentFactory.createPackageIntent("com.google.android.gms");
            case 42:
                return IntentFactory.createDefaultIntent();
            default:
                return null;
        }
    }

    public boolean isRecoverableError(int error) {
        return GoogleApiUtil.isUserRecoverableError(error);
    }

    public int getAvailabilityCode(Context context) {
        int availability = GoogleApiUtil.isGooglePlayServicesAvailable(context);
        // While the service reports that it is updating, 18 replaces whatever availability code
        // was found.
        return GoogleApiUtil.isServiceUpdating(context, availability) ? 18 : availability;
    }

    public PendingIntent getErrorPendingIntent(Context context, int error, int subServiceType) {
        return getErrorPendingIntent(context, error, subServiceType, null);
    }

    public PendingIntent getErrorPendingIntent(Context context, int error, int subServiceType, String identity) {
        Intent intent = createResolutionIntent(context, ParcelUtils.isSpecialDevice(context) && error == 2 ? 42 : error, identity);
        if (intent == null) {
            return null;
        } else {
            // The subservice type is the request code, so different types give separate
            // PendingIntents. FLAG_CANCEL_CURRENT cancels a matching existing one first.
            return PendingIntent.getActivity(context, subServiceType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }
}
