/*
 * Handles a pick in the channel dialog: it shows the chosen channelNames entry on channelToggle
 * and stores the index, and then updateChannel runs with the new index.
 */
package app.ui;

import android.content.DialogInterface;

final class ChoiceItemClickListener implements DialogInterface.OnClickListener {
    private ChoiceViewClickListener parentClick;

    ChoiceItemClickListener(ChoiceViewClickListener listener) {
        parentClick = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        parentClick.clickOwner.channelToggle.setText(parentClick.clickOwner.channelNames[n]);
        parentClick.clickOwner.channelIndex = n;
        parentClick.clickOwner.updateChannel();
    }
}
