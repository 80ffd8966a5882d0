/*
 * Sets all three buttons on every tap, so the earlier selection is overridden. The owner's
 * resetButton fields must already be bound, because every click reads them.
 */
package app.ui;

import android.view.View;

/**
 * Tapping radio button 2 selects member row 2: only its Set/Reset button is enabled.
 */
final class RadioSecondClickListener implements View.OnClickListener {
    private AccountFormActivity owner;

    RadioSecondClickListener(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetButton1.setEnabled(false);
        this.owner.resetButton2.setEnabled(true);
        this.owner.resetButton3.setEnabled(false);
    }
}
