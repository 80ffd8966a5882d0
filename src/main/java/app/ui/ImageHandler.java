/*
 * Keeps only the activity it was built with, in a final field.
 */
package app.ui;

import android.app.Activity;

/** The offer dialog's image helper, bound to its activity. */
final class ImageHandler {
	private final Activity activity;

	ImageHandler(Activity activity) {
		this.activity = activity;
	}
}
