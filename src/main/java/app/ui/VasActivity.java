/*
 * One level of the VAS menu: it builds the same list screen as ListDetailActivity, keeps the
 * "#vas" extra and replaces the list's click handling with a VasItemSelectionListener.
 */
package app.ui;

import android.os.Bundle;

/**
 * One level of the VAS menu ("#vas"): the same list as ListDetailActivity, whose rows open the next
 * level (an item without a package) or the package's SMS purchase. Extras: "id", "#vas".
 */
public class VasActivity extends ListDetailActivity {
	/** Appended to the id a deeper level is pushed under, so that each level keeps its own page. */
	static final String SUFFIX = "Level";

	String vasKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the intent carries no "#vas" extra.
		vasKey = getIntent().getStringExtra("#vas");
		// Installed after super.onCreate, which is where menuView must already exist.
		menuView.setClickListener(new VasItemSelectionListener(this));
	}
}
