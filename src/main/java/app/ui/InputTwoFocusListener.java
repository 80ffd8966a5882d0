/*
 * Reacts only when member input 2 gains focus: it checks the second radio button in the owner's
 * group and leaves resetButton2 as the only enabled Set/Reset button. Losing focus changes
 * nothing.
 */
package app.ui;

import android.view.View;

/**
 * Focus on member input 2 selects its row: its radio button is checked and only its Set/Reset
 * button is enabled.
 */
final class InputTwoFocusListener implements View.OnFocusChangeListener {
    private AccountFormActivity owner;

    InputTwoFocusListener(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.owner.radioGroup.check(this.owner.radioSecond.getId());
            this.owner.resetButton1.setEnabled(false);
            this.owner.resetButton2.setEnabled(true);
            this.owner.resetButton3.setEnabled(false);
        }
    }
}
