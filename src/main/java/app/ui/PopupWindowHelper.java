/*
 * Shows a PopupWindow as a drop-down from an anchor view, with offsets and gravity.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupWindowHelper {

	public static void showDropDown(PopupWindow pw,View anchorView, int xoff, int yoff,int gravity){
		pw.showAsDropDown(anchorView, xoff, yoff, gravity);
	}
}
