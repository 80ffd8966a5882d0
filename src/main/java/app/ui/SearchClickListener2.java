package app.ui;

import android.view.View;

final class SearchClickListener2 implements View.OnClickListener {
   private AccountFormActivity owner;

   SearchClickListener2(AccountFormActivity owner) {
      this.owner = owner;
   }

   /**
    * Searches using the field chosen by inputMode (0, 1 or 2) together with the selected option.
    * An empty field, or any other mode, shows the label95 message instead.
    */
   @Override
   public final void onClick(View view) {
      String option = this.owner.optionValues[this.owner.selectedOptionIndex];
      if(this.owner.inputMode == 0 && !this.owner.inputOne.getText().toString().isEmpty()) {
         AccountFormActivity.access$5700(this.owner, this.owner.inputOne.getText().toString(), option);
      } else if(this.owner.inputMode == 1 && !this.owner.inputTwo.getText().toString().isEmpty()) {
         AccountFormActivity.access$5700(this.owner, this.owner.inputTwo.getText().toString(), option);
      } else if(this.owner.inputMode == 2 && !this.owner.inputThree.getText().toString().isEmpty()) {
         AccountFormActivity.access$5700(this.owner, this.owner.inputThree.getText().toString(), option);
      } else {
         AccountFormActivity.access$5800(this.owner, this.owner.dialogFactory.getLabel95());
      }
   }
}
