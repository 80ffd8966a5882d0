/*
 * Static pass-through that returns a View's over-scroll mode.
 */
package app.ui;

import android.view.View;

class ViewOverScrollHelper {
	
	public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }
	
}
