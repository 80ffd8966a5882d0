/*
 * Acts only when input 3 gains focus. It checks radioThird in the owner's radioGroup, disables
 * resetButton1 and resetButton2 and enables resetButton3, so the one enabled button matches the
 * focused row.
 */
package app.ui;

import android.view.View;

/**
 * Focus on member input 3 selects its row: its radio button is checked and only its Set/Reset
 * button is enabled.
 */
final class InputThreeFocusListener implements View.OnFocusChangeListener {
    private AccountFormActivity owner;

    InputThreeFocusListener(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing here.
        if (hasFocus) {
            this.owner.radioGroup.check(this.owner.radioThird.getId());
            this.owner.resetButton1.setEnabled(false);
            this.owner.resetButton2.setEnabled(false);
            this.owner.resetButton3.setEnabled(true);
        }
    }
}
