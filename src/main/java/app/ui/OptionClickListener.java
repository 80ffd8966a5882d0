/*
 * Applies a choice from the quota limit dialog to the holder's owner screen.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * The quota limit picked for the first member row: shown on its send button and kept as the
 * selected option.
 */
final class OptionClickListener implements DialogInterface.OnClickListener {
	private ClickListener2 holder;

	OptionClickListener(ClickListener2 holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the index of the picked row in optionNames. Example: which 2 puts
		// optionNames[2] on the button and stores 2 in unusedCounterA.
		this.holder.owner.sendButton1.setText(this.holder.owner.optionNames[which]);
		this.holder.owner.unusedCounterA = which;
	}
}
