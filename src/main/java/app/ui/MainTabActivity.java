package app.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The tabbed main screen that Main opens after sign-in; each tab is a tab group.
 */
public class MainTabActivity extends TabActivity {
	private static MainTabActivity instance;
	public TabHost tabHost;

	public static MainTabActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(com.talvarel.bima.tablet.R.layout.main_tab);
		tabHost = getTabHost();
	}
}
