/*
 * Supplies the tint before level 21 and the drawable lookup before level 23. Tinting goes through
 * the TintableCompoundButton interface and does nothing for other buttons, while the drawable is
 * read from the framework field by reflection.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

/** Button tint and drawable of CompoundButtonCompat below level 21: through TintableCompoundButton. */
final class CompoundButtonBaseHelper {
    /**
     * Cached and shared by all calls, so the reflective lookup runs only once it has succeeded.
     */
    private static Field buttonDrawableField;

    static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintList(tint);
        }
    }

    static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        if (button instanceof TintableCompoundButton) {
            ((TintableCompoundButton) button).setSupportButtonTintMode(mode);
        }
    }

    /** The framework keeps the drawable in a private field before level 23. */
    static Drawable getButtonDrawable(CompoundButton button) {
        try {
            if (buttonDrawableField == null) {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            }
            return (Drawable) buttonDrawableField.get(button);
        } catch (Exception e) {
            Log.i("CompoundButtonCompat", "Failed to get button drawable", e);
            return null;
        }
    }
}
