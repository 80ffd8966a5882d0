/*
 * Search button handler on the account form. It sends the selected number input's text and the
 * chosen option to the MSISDN confirmation, or shows the no-number message.
 */
package app.ui;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener {
   private AccountFormActivity owner;

   SearchClickListener2(AccountFormActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // The option is read before any check, so unusedCounterA must index optionValues even when
      // the message dialog ends up shown.
      String option = this.owner.optionValues[this.owner.unusedCounterA];
      // unusedCounterB selects the first, second or third input with 0, 1 or 2. Any other value,
      // or an empty selected input, falls through to the message.
      if(this.owner.unusedCounterB == 0 && !this.owner.inputOne.getText().toString().isEmpty()) {
         AccountFormActivity.showMsisdnConfirm2(this.owner, this.owner.inputOne.getText().toString(), option);
      } else if(this.owner.unusedCounterB == 1 && !this.owner.inputTwo.getText().toString().isEmpty()) {
         AccountFormActivity.showMsisdnConfirm2(this.owner, this.owner.inputTwo.getText().toString(), option);
      } else if(this.owner.unusedCounterB == 2 && !this.owner.inputThree.getText().toString().isEmpty()) {
         AccountFormActivity.showMsisdnConfirm2(this.owner, this.owner.inputThree.getText().toString(), option);
      } else {
         AccountFormActivity.showMessageDialog(this.owner, this.owner.dialogFactory.getNoNumberSelectedMessage());
      }
   }
}
