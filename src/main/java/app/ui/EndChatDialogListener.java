/*
 * Sets the chat's isClosing flag and then calls its stopAnims, in that order, so stopAnims already
 * sees the closing state.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on the "chat has ended" dialog: leaves the chat for the satisfaction survey.
 */
final class EndChatDialogListener implements DialogInterface.OnClickListener {
	private ChatActivity owner;

	EndChatDialogListener(ChatActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.isClosing = true;
		owner.stopAnims();
	}
}
