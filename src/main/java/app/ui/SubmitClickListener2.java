package app.ui;

import android.view.View;

/**
 * Handles the submit button of AccountFormActivity. It reads the typed input and the option value
 * and name at unusedCounterA. When the reset button shows setLabel, the input is checked as a
 * phone number first; otherwise the amount confirmation is shown directly.
 */
final class SubmitClickListener2 implements android.view.View.OnClickListener {

  private AccountFormActivity controller;
  
  SubmitClickListener2(AccountFormActivity activity) {
    controller = activity;
  }

  @Override
  public final void onClick(View view) {

    String inp = controller.inputThree.getText().toString();
    // unusedCounterA indexes both parallel arrays, optionValues and optionNames, so it must be in
    // range for each.
    String option = controller.optionValues[controller.unusedCounterA];
    String dataCode = controller.optionNames[controller.unusedCounterA];
    String buttonText = controller.resetButton3.getText().toString();
    if (buttonText.equals(controller.setLabel)) {

      // Result 0 leads to the number confirmation, 1 to the "input number" message, and 2 or any
      // other value to the invalid-number message; the check may run up to three times.
      if (AccountFormActivity.validatePhoneNumber(controller, inp) == 0)
        AccountFormActivity.showMsisdnConfirm(controller, inp, option);
      else if (AccountFormActivity.validatePhoneNumber(controller, inp) == 1)
        AccountFormActivity.showMessageDialog(controller, controller.labels.getInputNumberMessage());
      else if (AccountFormActivity.validatePhoneNumber(controller, inp) == 2)
        AccountFormActivity.showMessageDialog(controller, controller.labels.getInvalidNumberMessage());
      else
        AccountFormActivity.showMessageDialog(controller, controller.labels.getInvalidNumberMessage());
      return;
    }
    // Reached only when the reset button text differs from setLabel.
    AccountFormActivity.showAmountConfirm(controller, inp, option, dataCode);
  }
}
