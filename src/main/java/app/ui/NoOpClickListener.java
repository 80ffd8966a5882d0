/*
 * Supplies a DialogInterface click handler that takes a DialogHelper at construction and ignores
 * every click, whatever dialog or button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

    private DialogHelper dialog;

    NoOpClickListener(DialogHelper _emptydelegate) {
        super();
        dialog = _emptydelegate;
    }

    @Override
    public final void onClick(DialogInterface clickedDialog, int which) {
    }
}
