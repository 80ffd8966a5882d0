/*
 * On creation, stores itself in the static current field, then navigates under the key "Vas" to
 * ListDetailActivity, passing on its own id extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public class VasMenuActivity extends NavigationHost {
	public static VasMenuActivity current = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println(" class : VasMenu");
		current = this;
		Intent intent = new Intent(this, ListDetailActivity.class);
		intent.putExtra("id", getIntent().getStringExtra("id"));
		navigate("Vas", intent);
	}
}
