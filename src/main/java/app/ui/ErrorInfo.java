/*
 * Keeps the ProfileFetchCallback only to reach its activity. The pressed button and the dialog are
 * ignored.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Listener of the no-connection dialog of the profile fetch: any button finishes the activity held
 * by the fetch callback, like its sibling PaymentResult.
 */
public final class ErrorInfo implements DialogInterface.OnClickListener {
    private ProfileFetchCallback callback;

    ErrorInfo(ProfileFetchCallback profileFetchCallback) {
        callback = profileFetchCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // callback.activity must be set by the time the dialog is clicked.
        callback.activity.finish();
    }
}
