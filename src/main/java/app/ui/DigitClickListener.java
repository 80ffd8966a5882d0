/*
 * Same flow as the first form listener, but for the second input and the second reset button. When
 * that button shows setLabel, the text goes through phone-number validation; otherwise it goes to
 * the amount confirmation.
 */
package app.ui;

import android.view.View;

final class DigitClickListener implements View.OnClickListener {
    private AccountFormActivity owner;

    DigitClickListener(AccountFormActivity act)
    {
        this.owner = act;
    }
    @Override
    public final void onClick(View view) {
        String appPinNo = this.owner.inputTwo.getText().toString();
        String pinValue = this.owner.optionValues[this.owner.unusedCounterA];
        String toastMessage = this.owner.optionNames[this.owner.unusedCounterA];

        if(this.owner.resetButton2.getText().toString().equals(this.owner.setLabel))
        {

            // validatePhoneNumber is called again for each comparison, so the chosen branch
            // assumes it gives the same code each time. Code 1 asks for input, and 2 or any other
            // code reports an invalid number.
            if(AccountFormActivity.validatePhoneNumber(this.owner, appPinNo) == 0) {
                AccountFormActivity.showMsisdnConfirm(this.owner, appPinNo, pinValue);

            } else if(AccountFormActivity.validatePhoneNumber(this.owner, appPinNo) == 1) {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInputNumberMessage());
            } else if(AccountFormActivity.validatePhoneNumber(this.owner, appPinNo) == 2) {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInvalidNumberMessage());
            } else {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInvalidNumberMessage());
            }
        } else {
            AccountFormActivity.showAmountConfirm(this.owner, appPinNo, pinValue, toastMessage);
        }
    }
}
