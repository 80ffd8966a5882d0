/*
 * Click handler pairing the clicked view's PendingMessage tag with a ConnectionInfo fixed at
 * construction; selectionPending is set before applyConnection, so it is already true while the
 * connection is applied.
 */
package app.ui;

import android.view.View;

final class TagClickListener2 implements View.OnClickListener {
    TagClickListener2(ApiClientFragment apiClientFragment, ConnectionInfo connectionInfo) {
        owner = apiClientFragment;
        item = connectionInfo;
    }

    private ApiClientFragment owner;
    private ConnectionInfo item;

    @Override
    public final void onClick(View view) {
        ApiClientFragment apiClientFragment = owner;
        apiClientFragment.selectionPending = true;
        ApiClientFragment.applyConnection(apiClientFragment, (PendingMessage) view.getTag(), item);
    }
}
