/*
 * Handles a pick in the connection list: index i selects the ConnectionInfo in the owner's
 * connections, shows its host in the selected text view and records i as the selected index.
 */
package app.ui;

import android.content.DialogInterface;

final class PickerItemClickListener implements DialogInterface.OnClickListener {
    PickerItemClickListener(ToolbarClickListener toolbarClickListener) {
        parent = toolbarClickListener;
    }

    private ToolbarClickListener parent;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        parent.owner.selectedTextView.setText(((ConnectionInfo) parent.owner.connections.get(i)).host);
        parent.owner.setSelectedIndex(i);
    }
}
