/*
 * Dialog button listener that finishes the activity held by its MenuCallback2 host, whatever
 * button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	private MenuCallback2 host;
	
	FinishClickListener(MenuCallback2 host) {
		this.host = host;
	}
		
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.activity.finish();		
	}
}
