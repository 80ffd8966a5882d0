/*
 * Static helpers returning the start and end margins of MarginLayoutParams, which follow layout
 * direction rather than left and right.
 */
package app.ui;

import android.view.ViewGroup;

class MarginHelper {
    public static int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }
}
