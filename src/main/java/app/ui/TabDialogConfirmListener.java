/*
 * Dialog listener that marks the chat activity in the last tab as closing and stops its animations
 * on confirmation.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class TabDialogConfirmListener implements DialogInterface.OnClickListener {
    private NavigationHost tabHost;

    TabDialogConfirmListener(NavigationHost host) {
        this.tabHost = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int size = this.tabHost.tabs.size();
        // Takes the last tab, or tab 0 when at most one tab exists. That activity must be a
        // ChatActivity for the casts below.
        Activity activity = this.tabHost.getLocalActivityManager().getActivity(this.tabHost.tabs.get(size > 1 ? size - 1 : 0));
        // isClosing is set before stopAnims, so stopAnims runs with the flag already on.
        if (i == -1) {
            ((ChatActivity) activity).isClosing = true;
            ((ChatActivity) activity).stopAnims();
        }
    }
}
