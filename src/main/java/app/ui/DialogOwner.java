/*
 * Handles a click on a main-screen tab, choosing the labels by the stored language. Before leaving
 * a live chat, or else a live survey, it asks with a type 1 dialog; the chat check wins when both
 * are open. Clicking the current tab, or clicking with neither screen open, switches at once.
 */
package app.ui;

import android.view.View;

/**
 * The click on one tab of the main screen. Leaving an open chat or satisfaction survey asks first
 * (TabSelectListener, TabSwitchClickListener end it on Yes); otherwise the tab opens at once.
 */
final class DialogOwner implements View.OnClickListener {
	final MainTabActivity activity;
	final int tabIndex;

	DialogOwner(MainTabActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View view) {
		ConnectionState2.init(activity);
		// Language 0 selects LocalizedStrings2, and any other value selects LocalizedStrings.
		LabelStrings labels = ConnectionState2.getLanguage() == 0 ? new LocalizedStrings2() : new LocalizedStrings();
		ChatActivity2 chat = ChatActivity2.getInstance();
		FeedbackActivity survey = FeedbackActivity.getInstance();
		if (tabIndex != activity.tabHost.getCurrentTab() && chat != null && !chat.isFinishing()) {
			NavigationHelper.getInstance(activity).showDialog(null, -1, 1, labels.getExitChatPrompt(), new TabSelectListener(this));
		} else if (tabIndex != activity.tabHost.getCurrentTab() && survey != null && !survey.isFinishing()) {
			NavigationHelper.getInstance(activity).showDialog(null, -1, 1, labels.getExitChatPrompt(), new TabSwitchClickListener(this));
		} else {
			activity.tabHost.setCurrentTab(tabIndex);
		}
	}
}
