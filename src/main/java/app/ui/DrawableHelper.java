/*
 * Static pass-through that returns a Drawable's layout direction.
 */
package app.ui;

import android.graphics.drawable.Drawable;

class DrawableHelper {
	
	public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
	
}
