/*
 * Opens ApnSettingsActivity from the given Main activity each time refresh is called, so a refresh
 * here means going to that screen.
 */
package app.ui;

import android.content.Intent;

import com.talvarel.bima.tablet.Main;

public final class NavigationHandler implements Refreshable {

	private Main mainActivity;

	public NavigationHandler(Main main) {
		mainActivity = main;
	}

	@Override
	public final void refresh() {
		Intent intent = new Intent(mainActivity, ApnSettingsActivity.class);
		mainActivity.startActivity(intent);
	}

}
