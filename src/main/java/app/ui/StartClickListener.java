/*
 * On click, shows a NavigationHelper dialog listing the owner's fieldLabels and hands the chosen
 * entry to a ChoiceClickListener.
 */
package app.ui;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
    final ChatActivity2 owner;

    StartClickListener(ChatActivity2 chatActivity2) {
        this.owner = chatActivity2;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 14, this.owner.fieldLabels, new ChoiceClickListener(this));
    }
}
