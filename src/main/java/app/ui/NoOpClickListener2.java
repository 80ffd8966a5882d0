/*
 * A dialog click listener that ignores every click; the dialog, the button index and the stored
 * controller all go unused.
 */
package app.ui;

import android.content.DialogInterface;

final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    private NavigationHelper controller;

    NoOpClickListener2(NavigationHelper navigationHelper) {
        this.controller = navigationHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
