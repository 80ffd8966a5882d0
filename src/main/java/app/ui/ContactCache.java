/*
 * Stores the contact tab group in the static instance once it is created, so other screens can
 * reach it.
 */
package app.ui;

import android.os.Bundle;

/**
 * The contact tab's group: ContactTabActivity's contact screen.
 */
public class ContactCache extends ContactTabActivity {
	public static ContactCache instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		instance = this;
	}
}
