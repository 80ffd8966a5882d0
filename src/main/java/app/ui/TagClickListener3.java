/*
 * Click listener that opens the invoice detail for the Freesite.Invoice stored as the clicked
 * view's tag.
 */
package app.ui;

import android.view.View;

final class TagClickListener3 implements View.OnClickListener {
    private BillSelectionActivity owner;

    TagClickListener3(BillSelectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // A tag of another type throws ClassCastException. A null tag is passed on as null.
        this.owner.showInvoiceDetail((Freesite.Invoice) view.getTag());
    }
}
