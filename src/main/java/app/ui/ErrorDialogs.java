/*
 * Asks PlayServicesHelper for a resolution intent and shows a dialog only when one exists. The
 * message and button text are picked from the error code, and the button starts the intent for a
 * result.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/** Dialog telling the user what is wrong with Play services, with a button that fixes it. */
final class ErrorDialogs {

    /** Shows the dialog for a recoverable error; false when there is nothing to offer. */
    static boolean showErrorDialogFragment(int errorCode, final Activity activity, final int requestCode, Activity fragment) {
        final Intent resolution = PlayServicesHelper.getInstance().createResolutionIntent(activity, errorCode, "d");
        // With no resolution there is nothing to offer: no dialog appears and the caller gets
        // false.
        if (resolution == null) {
            return false;
        }
        String message;
        String button;
        // Codes match GoogleApiUtil: 1 is missing and 3 is disabled. Every other code, such as 2,
        // falls to the update text.
        switch (errorCode) {
            case 1:
                message = "This app won't run without Google Play services, which are missing from your device.";
                button = "Install";
                break;
            case 3:
                message = "This app won't run unless you enable Google Play services.";
                button = "Enable";
                break;
            default:
                message = "This app won't run unless you update Google Play services.";
                button = "Update";
                break;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome returns to the activity's onActivityResult under
                        // requestCode.
                        activity.startActivityForResult(resolution, requestCode);
                    }
                })
                .show();
        // True means the dialog was shown, not that the problem was fixed.
        return true;
    }
}
