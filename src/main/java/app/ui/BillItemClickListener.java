/*
 * Forwards a tap on a bill row to the owner's selectBill, using the BillType that stopAnims stored
 * as the row's tag.
 */
package app.ui;

import android.view.View;

final class BillItemClickListener implements View.OnClickListener {
	private BillSelectionActivity owner;
	BillItemClickListener(BillSelectionActivity owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
		owner.selectBill((BillType) view.getTag());
	}
}
