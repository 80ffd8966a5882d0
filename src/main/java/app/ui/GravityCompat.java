/*
 * Resolves relative start/end gravity to absolute left/right for the given layout direction by
 * delegating to Gravity.
 */
package app.ui;

import android.view.Gravity;

class GravityCompat {
    public static int getAbsoluteGravity(int i, int i2) {
        return Gravity.getAbsoluteGravity(i, i2);
    }
}
