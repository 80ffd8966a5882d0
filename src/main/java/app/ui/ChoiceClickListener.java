/*
 * Dialog choice handler that shows the picked fieldLabels entry on the owner's emailButton and
 * stores its position in selectedIndex.
 */
package app.ui;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    private StartClickListener dialogOwner;

    ChoiceClickListener(StartClickListener listener) {
        dialogOwner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogOwner.owner.emailButton.setText(dialogOwner.owner.fieldLabels[n]);
        dialogOwner.owner.selectedIndex = n;
    }
}
