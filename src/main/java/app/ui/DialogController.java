/*
 * Holds an alert dialog's message text and, once the dialog is built, the TextView that shows it.
 */
package app.ui;

import android.widget.TextView;

/** Message part of an AppAlertDialog: the text and, once the dialog is built, its view. */
public class DialogController {
	public CharSequence message;
	public TextView messageView;
}
