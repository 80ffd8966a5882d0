package app.ui;

import android.view.View;

/**
 * Handles the click for the inputTwo field of AccountFormActivity.
 */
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

        // When resetButton2 shows setLabel the input is validated and stored; otherwise it is
        // submitted directly.
        if(this.owner.resetButton2.getText().toString().equals(this.owner.setLabel))
        {

            // checkInput runs again for each branch. 0 stores the value, 1 and 2 send the matching
            // label, and any other result sends the default label.
            if(this.owner.checkInput(appPinNo) == 0) {
                this.owner.storeValue(appPinNo, pinValue);

            } else if(this.owner.checkInput(appPinNo) == 1) {
                this.owner.sendFirstLabel(this.owner.labels.getFirstLabel());
            } else if(this.owner.checkInput(appPinNo) == 2) {
                this.owner.sendSecondLabel(this.owner.labels.getSecondLabel());
            } else {
                this.owner.sendDefaultLabel(this.owner.labels.getSecondLabel());
            }
        } else {
            this.owner.submitInputs(appPinNo, pinValue, toastMessage);
        }
    }
}
