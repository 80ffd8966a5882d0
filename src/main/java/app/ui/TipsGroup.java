/*
 * First screen group of the tips tab: on creation it records itself in a static field and
 * navigates, under the name "tips", to TipsFragment, handing on the "id" extra it was started
 * with.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The tips tab's group: starts with the tips list (TipsFragment) of the menu entry named by "id".
 */
public class TipsGroup extends NavigationHost {
	public static TipsGroup instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Static so other code can reach the live group; it is replaced by each new onCreate and
		// never cleared here.
		instance = this;
		navigate("tips", new Intent(this, TipsFragment.class).putExtra("id", getIntent().getStringExtra("id")));
	}
}
