package app.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab group: hosts the screens of one tab, each pushed under an id, and keeps their back stack.
 */
public class NavigationHost extends ActivityGroup {
	public ArrayList<String> tabs = new ArrayList<String>();

	public void navigate(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			tabs.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onBackPressed() {
		// Back pops the top screen and shows the one below it; on the root screen it leaves the tab.
		if (tabs.size() <= 1) {
			getParent().onBackPressed();
			return;
		}
		getLocalActivityManager().destroyActivity(tabs.remove(tabs.size() - 1), true);
		String id = tabs.get(tabs.size() - 1);
		setContentView(getLocalActivityManager().getActivity(id).getWindow().getDecorView());
	}
}
