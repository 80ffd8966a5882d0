/*
 * Holds one shared instance of a PlayServicesHelper subclass. Its five overrides (availability
 * code, recoverable-error check, resolution intent and both pending-intent forms) each delegate
 * straight to the superclass and are marked final. The static showErrorDialog hands the error code
 * and activities to ErrorDialogs.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class ApiAvailabilityHelper extends PlayServicesHelper {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final ApiAvailabilityHelper INSTANCE = new ApiAvailabilityHelper();

    ApiAvailabilityHelper() {
    }

    public static boolean showErrorDialog(android.app.Activity fragmentActivity, int errorCode, android.app.Activity fragment) {
        // The call passes errorCode first and the activity second, with a fixed 2 between them.
        return ErrorDialogs.showErrorDialogFragment(errorCode, fragmentActivity, 2, fragment);
    }

    public static ApiAvailabilityHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public final Intent createResolutionIntent(Context context, int errorCode, String source) {
        return super.createResolutionIntent(context, errorCode, source);
    }

    @Override
    public final boolean isRecoverableError(int errorCode) {
        return super.isRecoverableError(errorCode);
    }

    @Override
    public final int getAvailabilityCode(Context context) {
        return super.getAvailabilityCode(context);
    }

    @Override
    public final PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode) {
        return super.getErrorPendingIntent(context, errorCode, requestCode);
    }

    @Override
    public final PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode, String source) {
        return super.getErrorPendingIntent(context, errorCode, requestCode, source);
    }
}
