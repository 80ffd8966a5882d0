/*
 * Dialog button handler that finishes the activity held by the ProfileFetchCallback, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class PaymentResult implements DialogInterface.OnClickListener {
    PaymentResult(ProfileFetchCallback profileFetchCallback) {
        callback = profileFetchCallback;
    }

    private ProfileFetchCallback callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.finish();
    }
}
