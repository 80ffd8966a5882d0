/*
 * Click listener that calls DateRequestActivity.requestDateInfo for its activity, whatever view
 * was clicked.
 */
package app.ui;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
    private DateRequestActivity owner;

    OwnerClickListener(DateRequestActivity dateRequestActivity) {
        this.owner = dateRequestActivity;
    }

    @Override
    public final void onClick(View view) {
        DateRequestActivity.requestDateInfo(this.owner);
    }
}
