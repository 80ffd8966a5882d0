/*
 * Opens a choice dialog listing channelNames through the NavigationHelper of the owning
 * ChatActivity2's parent, and routes the pick to a ChoiceItemClickListener.
 */
package app.ui;

import android.view.View;

final class ChoiceViewClickListener implements View.OnClickListener {
    final ChatActivity2 clickOwner;

    ChoiceViewClickListener(ChatActivity2  listener) {
        clickOwner = listener;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper storeModel = NavigationHelper.getInstance(clickOwner.getParent());
        storeModel.showDialog(null, -1, 14, clickOwner.channelNames, new ChoiceItemClickListener(this));
    }
}
