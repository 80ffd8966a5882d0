/*
 * Passes both ints straight to View.setScrollIndicators as its indicators and mask.
 */
package app.ui;

import android.view.View;

class ScrollIndicatorHelper {
    public static void applyScrollIndicators(View v, int paddingStart, int paddingEnd) {
        v.setScrollIndicators(paddingStart, paddingEnd);
    }
}
