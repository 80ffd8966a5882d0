/*
 * Keeps the ids of the group's screens in tabs, in start order with the top at the end, in step
 * with the LocalActivityManager that holds them. navigate pushes a screen, finishFromChild pops
 * one and reshows the screen below, and reset restarts the root. onBackPressed either finishes the
 * top screen or asks first through a NavigationHelper dialog. Every pop reads ids from tabs, so
 * the list must match the manager.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab group: hosts the screens of one tab, each pushed under an id, and keeps their back stack.
 * A screen that finishes is popped and the one below it shown again as it was (resumed).
 */
public class NavigationHost extends ActivityGroup {
	public ArrayList<String> tabs = new ArrayList<String>();

	public void navigate(String id, Intent intent) {
		// CLEAR_TOP makes the manager recreate a screen already running under this id instead of
		// reusing it.
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// A null window means nothing started, so the id is not pushed and the content is
		// unchanged.
		if (window != null) {
			tabs.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		int index = tabs.size() - 1;
		// Zero or one screen left means the root itself is finishing, so the whole group finishes.
		// Example: tabs [a, b, c] gives index 2; c is removed and destroyed, then b is shown
		// again.
		if (index < 1) {
			finish();
			return;
		}
		getLocalActivityManager().destroyActivity(tabs.remove(index), true);
		String id = tabs.get(index - 1);
		// Without FLAG_ACTIVITY_CLEAR_TOP the screen below is resumed as it was, not created again.
		Intent intent = getLocalActivityManager().getActivity(id).getIntent();
		Window window = getLocalActivityManager().startActivity(id, intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP));
		setContentView(window.getDecorView());
	}

	@Override
	public void onBackPressed() {
		// Back closes the top screen (finishFromChild shows the one below it); a chat or its survey asks
		// first, and so does the root screen before leaving the app.
		ConnectionState2.init(this);
		// The language setting picks which of the two label sets supplies the prompts.
		LabelStrings labels = ConnectionState2.getLanguage() == 0 ? new LocalizedStrings2() : new LocalizedStrings();
		Activity top = getLocalActivityManager().getActivity(tabs.get(tabs.size() - 1));
		if (top instanceof ChatActivity)
			NavigationHelper.getInstance(this).showDialog(null, -1, 1, labels.getExitChatPrompt(), new TabDialogConfirmListener(this));
		else if (top instanceof FeedbackActivity)
			NavigationHelper.getInstance(this).showDialog(null, -1, 1, labels.getExitChatPrompt(), new ConfirmFinishListener(this));
		else if (tabs.size() > 1)
			top.finish();
		else
			NavigationHelper.getInstance(this).showDialog(null, -1, 1, labels.getExitAppQuestion(), new PositiveClickListener(this));
	}

	/**
	 * Back to the group's first screen: every screen is closed and the root screen starts again with its
	 * own intent, so its data is loaded anew.
	 */
	public void reset() {
		if (tabs.isEmpty())
			return;
		String root = tabs.get(0);
		// The root's intent is read before removeAllActivities, because after that call the
		// manager no longer holds that screen.
		Intent intent = getLocalActivityManager().getActivity(root).getIntent();
		getLocalActivityManager().removeAllActivities();
		tabs.clear();
		navigate(root, intent);
	}

	/** After the exit was confirmed (run off the UI thread by BackgroundTask): the group's screens are closed. */
	static void handleClick(final NavigationHost host) {
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				host.getLocalActivityManager().removeAllActivities();
				host.tabs.clear();
			}
		});
	}
}
