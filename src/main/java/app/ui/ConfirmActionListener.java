/*
 * Dialog listener that runs a fetch on the presenter's owner when the positive button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmActionListener implements DialogInterface.OnClickListener {
    private LimitClickListener presenter;
    private String text;
    private KeyValuePair item;

    ConfirmActionListener(LimitClickListener presenter, String str, KeyValuePair property) {
        this.presenter = presenter;
        this.text = str;
        this.item = property;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and any other button only dismisses the dialog.
        if (i == -1) {
            this.presenter.owner.fetchData(this.text, this.item.value);
        }
        // Dismisses the dialog on every button.
        dialogInterface.dismiss();
    }
}
