/*
 * Forwards the button tint list and tint mode straight to the framework CompoundButton methods
 * available from API level 21.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/** Level 21 button tint of CompoundButtonCompat, on the framework CompoundButton. */
final class CompoundButtonApi21Helper {
    static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        button.setButtonTintMode(mode);
    }
}
