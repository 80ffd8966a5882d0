/*
 * Navigation group of the package tab: records itself in instance and opens ItemListActivity under
 * "package", passing on its own "id" extra, which is null when the launching intent has none.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The package tab's group: starts with the stored menu's list of the entry named by the "id" extra.
 */
public class AppState extends NavigationHost {
	public static AppState instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		instance = this;
		Intent intent = new Intent(this, ItemListActivity.class);
		intent.putExtra("id", getIntent().getStringExtra("id"));
		navigate("package", intent);
	}
}
