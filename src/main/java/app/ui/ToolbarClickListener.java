/*
 * Shows a NavigationHelper dialog with the fragment's dialogMessage; the PickerItemClickListener
 * it gets reaches the fragment through this listener's owner field.
 */
package app.ui;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    ToolbarClickListener(ApiClientFragment apiClientFragment) {
        owner = apiClientFragment;
    }

    final ApiClientFragment owner;

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 14, owner.dialogMessage, new PickerItemClickListener(this));
    }
}
