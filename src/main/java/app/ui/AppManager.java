/*
 * Navigation group of the home tab: on create it records itself in instance and opens AnimHost
 * under the "home" key.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The home tab's group: starts with the profile screen.
 */
public class AppManager extends NavigationHost {
	public static AppManager instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		instance = this;
		navigate("home", new Intent(this, AnimHost.class));
	}
}
