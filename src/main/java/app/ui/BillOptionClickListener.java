/*
 * Forwards a click to the owning BillSelectionActivity's choice dialog with the fixed option list;
 * the clicked view must be a TextView, or the cast fails.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

final class BillOptionClickListener implements View.OnClickListener {
	private String[] options;
	private BillSelectionActivity owner;

	BillOptionClickListener(BillSelectionActivity owner, String[] options) {
		this.owner = owner;
		this.options = options;
	}

	@Override
	public final void onClick(View v) {
		owner.showChoiceDialog((TextView) v, options);
	}

}
