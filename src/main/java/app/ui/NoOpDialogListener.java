/*
 * Dialog click listener whose onClick does nothing for any button; it only holds the
 * NavigationHelper it was built with.
 */
package app.ui;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    private NavigationHelper owner;

    NoOpDialogListener(NavigationHelper navigationHelper) {
        owner = navigationHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
