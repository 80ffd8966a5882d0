/*
 * Window-insets listener that lets the provider rewrite only the top inset. Left, right and bottom
 * pass through unchanged, and the result goes on to ViewCompat's default inset handling.
 */
package app.ui;

import android.view.View;

class InsetsListener implements InsetsListener2 {
    final ActionModeHost provider;

    InsetsListener(ActionModeHost provider) {
        this.provider = provider;
    }

    @Override
    public InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insets) {
        InsetsWrapper constraintYAnchorCompat;

        int top = insets.getTop();
        int compatTop = provider.computeInset(top);

        // A new insets object is built only when the provider changed the value. For example, a
        // top of 24 mapped to 0 gives insets with top 0, while an unchanged 24 passes the original
        // object on.
        if (top != compatTop) {
            constraintYAnchorCompat =
                insets.replaceSystemWindowInsets(
                    insets.getLeft(),
                    compatTop,
                    insets.getRight(),
                    insets.getBottom());
        }
        else {
            constraintYAnchorCompat = insets;
        }

        return ViewCompat.onApplyWindowInsets(view, constraintYAnchorCompat);
    }
}
