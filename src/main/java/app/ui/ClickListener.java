/*
 * Forwards every view click to the wrapped AnimHost's handleClick, ignoring which view was
 * clicked.
 */
package app.ui;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    private AnimHost activity;

    ClickListener(AnimHost animHost) {
        this.activity = animHost;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleClick();
    }
}
