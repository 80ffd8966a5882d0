/*
 * Dialog choice handler: the clicked index picks the label shown on the owner's sendButton3 from
 * optionNames and is stored in unusedCounterA; it must lie within optionNames.
 */
package app.ui;

import android.content.DialogInterface;

final class SpinnerSelectListener
  implements DialogInterface.OnClickListener
{
  private ClickListener22 holder;

  SpinnerSelectListener(ClickListener22 holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int navResId)
  {
    holder.owner.sendButton3.setText(holder.owner.optionNames[navResId]);
    holder.owner.unusedCounterA = navResId;
  }
}
