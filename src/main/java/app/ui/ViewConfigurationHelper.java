/*
 * Returns the scaled paging touch slop, in pixels, for the given ViewConfiguration.
 */
package app.ui;

import android.view.ViewConfiguration;

class ViewConfigurationHelper{
	public static int getPagingTouchSlop(ViewConfiguration configuration){
		return configuration.getScaledPagingTouchSlop();
	}
}
