/*
 * Click handler that opens the invoice stored as the clicked view's tag through
 * ApiClientFragment.openInvoice; the tag must be a Freesite.Invoice.
 */
package app.ui;

import android.view.View;

final class TagActionClickListener implements View.OnClickListener {
    TagActionClickListener(ApiClientFragment apiClientFragment) {
        owner = apiClientFragment;
    }

    private ApiClientFragment owner;

    @Override
    public final void onClick(View view) {
        ApiClientFragment.openInvoice(owner, (Freesite.Invoice) view.getTag());
    }
}
