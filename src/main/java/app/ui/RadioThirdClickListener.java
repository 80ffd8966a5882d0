/*
 * Sets all three buttons on every tap, so the earlier selection is overridden. The owner's
 * resetButton fields must already be bound, because every click reads them.
 */
package app.ui;

import android.view.View;

/**
 * Tapping radio button 3 selects member row 3: only its Set/Reset button is enabled.
 */
final class RadioThirdClickListener implements View.OnClickListener {
    private AccountFormActivity owner;

    RadioThirdClickListener(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetButton1.setEnabled(false);
        this.owner.resetButton2.setEnabled(false);
        this.owner.resetButton3.setEnabled(true);
    }
}
