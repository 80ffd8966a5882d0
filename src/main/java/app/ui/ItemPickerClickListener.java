/*
 * Opens a type 14 dialog listing the host's optionNames. DialogItemListener receives the pick and
 * writes it back to the host.
 */
package app.ui;

import android.view.View;

final class ItemPickerClickListener implements View.OnClickListener {
	// Fields
	final AccountFormActivity host;


	// Constructors
	ItemPickerClickListener(AccountFormActivity host) {
		this.host = host;
	}

	// Handlers
	@Override
	public final void onClick(View view) {
		NavigationHelper.getInstance(this.host.getParent()).showDialog(null, -1, 14, this.host.optionNames, new DialogItemListener(this));
	}
}
