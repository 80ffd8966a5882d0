/*
 * Closes the web screen when a dialog button is pressed, reaching the activity through the page
 * client passed in at construction.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * The Class FinishClickListener2.
 */
final class FinishClickListener2 implements DialogInterface.OnClickListener {
	
	/** The web client. */
	private WebViewActivity2.WebPageClient webClient = null;
	
	/**
	 * Instantiates a new finish click listener.
	 *
	 * @param f
	 *            the web page client
	 */
	FinishClickListener2(WebViewActivity2.WebPageClient f) {
		this.webClient = f;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content.
	 * DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Finishes the activity that owns the client, not just the dialog.
		this.webClient.activity.finish();
	}
	
}
