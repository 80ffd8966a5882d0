/*
 * Click handler on the account form that reads the first input. Depending on the first reset
 * button's label, it either validates the input as a phone number before confirming, or goes
 * straight to the amount confirmation.
 */
package app.ui;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

    private AccountFormActivity owner;
    ActionClickListener2(AccountFormActivity accountFormActivity) {
        this.owner = accountFormActivity;
    }

    @Override
    public final void onClick(View view)
    {    String appPhoneNo = this.owner.inputOne.getText().toString();
        // unusedCounterA selects the matching entry in both optionValues and optionNames, so it
        // must be a valid index into each array.
        String pinValue = this.owner.optionValues[this.owner.unusedCounterA];
        String toastMessage = this.owner.optionNames[this.owner.unusedCounterA];

        // The number is validated only when the button shows setLabel. Code 0 confirms, 1 asks for
        // input, and 2 or any other code reports an invalid number.
        if(this.owner.resetButton1.getText().toString().equals(this.owner.setLabel))
        {
            if(AccountFormActivity.validatePhoneNumber(this.owner, appPhoneNo) == 0) {

                AccountFormActivity.showMsisdnConfirm(this.owner, appPhoneNo, pinValue);

            } else if(AccountFormActivity.validatePhoneNumber(this.owner, appPhoneNo) == 1)
            {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInputNumberMessage());
            } else if(AccountFormActivity.validatePhoneNumber(this.owner, appPhoneNo) == 2)
            {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInvalidNumberMessage());
            } else {
                AccountFormActivity.showMessageDialog(this.owner, this.owner.labels.getInvalidNumberMessage());
            }
        } else {
            AccountFormActivity.showAmountConfirm(this.owner, appPhoneNo, pinValue,toastMessage);
        }
    }
}
