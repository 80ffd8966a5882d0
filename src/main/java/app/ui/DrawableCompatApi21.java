/*
 * Pass-through to Resources.getDrawable(int, Theme), an overload present only from API level 21,
 * so callers must check the level first.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Level 21 and up: loads the drawable with the theme applied. */
final class DrawableCompatApi21 {
    static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
