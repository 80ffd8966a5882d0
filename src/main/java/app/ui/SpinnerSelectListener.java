package app.ui;

import android.content.DialogInterface;

final class SpinnerSelectListener
  implements DialogInterface.OnClickListener
{
  private OptionDialogClickListener holder;

  SpinnerSelectListener(OptionDialogClickListener holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int navResId)
  {
    // which is the chosen option index. It labels the selection and becomes selectedIndex, so it
    // must be within optionLabels.
    holder.owner.selectedText.setText(holder.owner.optionLabels[navResId]);
    holder.owner.selectedIndex = navResId;
  }
}
