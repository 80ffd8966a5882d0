package app.ui;

import android.view.View;

final class TagActionClickListener implements View.OnClickListener {
    TagActionClickListener(BillSelectionActivity apiClientFragment) {
        owner = apiClientFragment;
    }

    private BillSelectionActivity owner;

    @Override
    public final void onClick(View view) {
        // The view's tag must hold a Freesite.Invoice; that invoice is opened.
        owner.showInvoiceDetail((Freesite.Invoice) view.getTag());
    }
}
