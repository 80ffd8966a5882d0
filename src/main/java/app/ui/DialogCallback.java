/*
 * Applies the picked credit limit to the form: the button shows the chosen label, and newLimit
 * takes the amount the listener's extras map holds for that label.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * The new credit limit picked in the form's choice dialog: shown on its button and kept (its
 * amount, from the listener's label-to-amount map) for the confirm step.
 */
final class DialogCallback implements DialogInterface.OnClickListener {
    private final ChoiceClickListener3 listener;

    DialogCallback(ChoiceClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.host.limitButton.setText(listener.items[which]);
        // A label missing from the map leaves newLimit null.
        listener.host.newLimit = (String) listener.extras.get(listener.items[which]);
    }
}
