/*
 * Routes the end button through onBackPressed, so whatever confirmation ChatActivity runs on Back
 * also runs here.
 */
package app.ui;

import android.view.View;

/**
 * The chat's end button: asks, as Back does, whether to leave the chat for the survey.
 */
final class ServiceClickListener implements View.OnClickListener {
	private ChatActivity owner;

	ServiceClickListener(ChatActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.onBackPressed();
	}
}
