/*
 * Static wrapper around ViewConfiguration's permanent menu key check.
 */
package app.ui;

import android.view.ViewConfiguration;

class MenuKeyChecker
{

	static boolean hasPermanentMenuKey(ViewConfiguration config)
	{
		return config.hasPermanentMenuKey();
	}
	
}
