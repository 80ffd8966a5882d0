/*
 * Sets all three buttons on every tap, so whichever was enabled before is overridden. The owner's
 * resetButton fields must already be bound, because every click reads them.
 */
package app.ui;

import android.view.View;

/**
 * Tapping radio button 1 selects member row 1: only its Set/Reset button is enabled.
 */
final class RadioFirstClickListener implements View.OnClickListener {
    private AccountFormActivity owner;

    RadioFirstClickListener(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetButton1.setEnabled(true);
        this.owner.resetButton2.setEnabled(false);
        this.owner.resetButton3.setEnabled(false);
    }
}
