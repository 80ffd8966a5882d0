/*
 * Wraps a drawable in WrappedDrawable unless it already is one, so repeated calls never nest
 * wrappers.
 */
package app.ui;

import android.graphics.drawable.Drawable;

class DrawableWrapperCompat {
    public static Drawable wrap(Drawable drawable) {
        if (!(drawable instanceof WrappedDrawable)) {
            return new WrappedDrawable(drawable);
        }
        return drawable;
    }
}
