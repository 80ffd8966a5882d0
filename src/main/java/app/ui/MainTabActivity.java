/*
 * Registers itself as the static instance, loads the language labels, then adds the tabs in order.
 * Each tab group's class name is used as its tag, so other code can switch tabs by class. Once the
 * tabs exist, the launching intent, and any later one delivered here, is checked for a page to
 * open and a message to show.
 */
package app.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

/**
 * The tabbed main screen that Main opens after sign-in; each tab is a tab group (a NavigationHost)
 * tagged with its class name: the home (profile) tab, one tab per top-level entry of the stored menu,
 * then the bill, chat and contact tabs.
 */
public class MainTabActivity extends TabActivity {
	private static MainTabActivity instance;
	public TabHost tabHost;
	public View tabBar;
	private final java.util.HashSet<String> tags = new java.util.HashSet<String>();

	public static MainTabActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the tabs are built; onDestroy clears it only if no newer instance has
		// replaced it.
		instance = this;
		setContentView(R.layout.main_tab);
		tabHost = getTabHost();
		tabBar = tabHost.getTabWidget();
		ConnectionState2.init(this);
		// Language 0 selects LocalizedStrings2; any other value selects LocalizedStrings.
		LabelStrings labels = ConnectionState2.getLanguage() == 0 ? new LocalizedStrings2() : new LocalizedStrings();

		addTab(AppManager.class, labels.getProfileLabel(), null);
		// The store is pointed at the current profile before its items are read below.
		PaymentDataStore.use(this, ProfileDataProvider.getProfile());
		for (ListItem item : PaymentDataStore.getItems(this, null)) {
			Class<?> group = "#package".equals(item.href) ? AppState.class
					: "#notification".equals(item.href) ? HistoryCache.class
					: "#tips".equals(item.href) ? TipsGroup.class : PageCache.class;
			// Tags are unique per class, so only the first menu entry mapping to a given class
			// gets a tab. Every href other than the three listed maps to PageCache, so only the
			// first such entry appears.
			if (tags.contains(group.getName()))
				continue;
			addTab(group, item.name, item.id);
		}
		addTab(ContactRouterActivity.class, labels.getBillLabel(), null);
		addTab(ChatHomeActivity.class, "Chat", null);
		addTab(ContactCache.class, labels.getContactLabel(), null);
		openPage(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openPage(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this)
			instance = null;
	}

	/** Switches to the tab of a tab group, named by the group's class name. */
	public void navigateTo(String groupClassName) {
		tabHost.setCurrentTabByTag(groupClassName);
	}

	/** Switches to the tab at index without the chat/survey question and without resetting the groups. */
	static void selectTab(MainTabActivity activity, int index) {
		activity.tabHost.setCurrentTab(index);
	}

	/** page_id "3" (from a push) opens the bill tab, any other page the home tab; a message is shown over it. */
	private void openPage(Intent intent) {
		String pageId = intent.getStringExtra("page_id");
		String message = intent.getStringExtra("message");
		if (pageId != null)
			navigateTo(pageId.equals("3") ? ContactRouterActivity.class.getName() : AppManager.class.getName());
		if (message != null && message.length() > 0)
			NavigationHelper.getInstance(this).showDialog(null, -1, 2, message, null);
	}

	private void addTab(Class<?> group, String title, String menuId) {
		View indicator = getLayoutInflater().inflate(R.layout.tab_item, tabHost.getTabWidget(), false);
		((TextView) indicator.findViewById(R.id.tab_item_title)).setText(title);
		// Recorded so the menu loop skips classes that already have a tab.
		tags.add(group.getName());
		Intent intent = new Intent(this, group);
		if (menuId != null)
			intent.putExtra("id", menuId);
		tabHost.addTab(tabHost.newTabSpec(group.getName()).setIndicator(indicator).setContent(intent));
		// The new tab is the widget's last child, so its index is the count minus one. For
		// example, the fourth tab gets index 3, which its click listener receives.
		int index = tabHost.getTabWidget().getChildCount() - 1;
		indicator.setOnClickListener(new DialogOwner(this, index));
	}
}
