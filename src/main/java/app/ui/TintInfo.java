/*
 * Holds a tint color list and a blend mode, each paired with a boolean flag.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

final class TintInfo {
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public ColorStateList tintList;
}
