/*
 * Loads a drawable resource, applying the given theme through DrawableCompatApi21 on API 21 and
 * later; older releases use the theme-less Resources.getDrawable.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableCompat {
    public static Drawable getDrawable(Resources resources, int i, Resources.Theme theme) {
        if (Build.VERSION.SDK_INT >= 21) {
            return DrawableCompatApi21.getDrawable(resources, i, theme);
        }
        return resources.getDrawable(i);
    }
}
