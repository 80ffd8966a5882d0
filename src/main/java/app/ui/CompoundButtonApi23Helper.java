/*
 * Returns the button drawable through CompoundButton.getButtonDrawable, which the framework offers
 * from API level 23.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/** Level 23 button drawable of CompoundButtonCompat, on the framework CompoundButton. */
final class CompoundButtonApi23Helper {
    static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
