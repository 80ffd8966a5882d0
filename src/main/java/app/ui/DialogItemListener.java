/*
 * Applies the option picked in the host's list dialog: shows optionNames[which] on sendButton2 and
 * stores the index in unusedCounterA.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogItemListener implements DialogInterface.OnClickListener {
	// Fields
	private ItemPickerClickListener holder;

	// Constructors
	DialogItemListener(ItemPickerClickListener cliek) {
		this.holder = cliek;
	}

	// Handlers
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.holder.host.sendButton2.setText(this.holder.host.optionNames[which]);
		this.holder.host.unusedCounterA = which;
	}
}
