/*
 * Click handler that acts on one contact value according to kind. 0 dials it, 1 opens a mail
 * chooser addressed to it, and 2 opens it as a web address. Any other kind does nothing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContactActionListener implements View.OnClickListener {
	// Fields
	private ContactInfoActivity activity;
	private int kind;
	private String value;


	// Constructors
	ContactActionListener(ContactInfoActivity activity, int kind, String value) {
		this.activity = activity;
		this.kind = kind;
		this.value = value;
	}

	// Handlers
	@Override
	public final void onClick(View view) {
		if (this.kind == 0) {
			String phoneCall = "tel:" + this.value;
			// ACTION_CALL places the call directly instead of opening the dialler, so the app
			// needs the call permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(phoneCall));
			this.activity.startActivity(callIntent);
		} else if (this.kind == 1) {
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.setType("text/plain");
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { this.value });
			this.activity.startActivity(Intent.createChooser(Email, "Send mail"));
		} else if (this.kind == 2) {
			String website = this.value;
			// Add a scheme only when the address has none
			if ((website.indexOf("http://") < 0) && (website.indexOf("https://") < 0)) {
				// The check looks anywhere in the string, not only at its start.
				website = "http://".concat(website);
			}
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse(website));
			this.activity.startActivity(webIntent);
		}
	}
}
