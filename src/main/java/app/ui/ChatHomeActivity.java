/*
 * Hosts the chat tab's navigation stack and opens the chat form first. It publishes itself in the
 * static current so other screens can reach it, and refresh resets the stack.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The chat's tab group: its first screen is the chat form (InquiryActivity); the chat, the
 * leave-a-message form and the survey are pushed on top of it.
 */
public class ChatHomeActivity extends NavigationHost {
	public static ChatHomeActivity current;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		navigate("Chat", new Intent(this, InquiryActivity.class));
	}

	/** Back to the chat form, started anew. */
	public void refresh() {
		reset();
	}
}
