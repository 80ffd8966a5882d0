/*
 * Behaves exactly as VasMenuActivity, except that it records itself as the static instance.
 */
package app.ui;

import android.os.Bundle;

/**
 * The tab group of any other stored-menu entry: VasMenuActivity's list of the entry named by "id".
 */
public class PageCache extends VasMenuActivity {
	public static PageCache instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Holds the most recently created screen; it is set after super.onCreate has run.
		instance = this;
	}
}
