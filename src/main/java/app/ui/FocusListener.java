/*
 * When the watched field gains focus, checks the first radio button of the owner's form and
 * enables only the first of its three reset buttons.
 */
package app.ui;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {
    private AccountFormActivity owner;

    FocusListener(AccountFormActivity owner) {
        this.owner = owner;
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing, so the radio selection and button states stay as they are.
        if (hasFocus) {
            this.owner.radioGroup.check(this.owner.radioFirst.getId());
            this.owner.resetButton1.setEnabled(true);
            this.owner.resetButton2.setEnabled(false);
            this.owner.resetButton3.setEnabled(false);
        }
    }
}
