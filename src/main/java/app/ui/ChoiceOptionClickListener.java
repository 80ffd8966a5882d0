/*
 * Applies a picked dialog row. It writes the label of the BillItem at that index in the fragment's
 * options into selectionView, then passes the item to applySelection. The row index is used on
 * options, so the choices shown must be in the same order.
 */
package app.ui;

import android.content.DialogInterface;

final class ChoiceOptionClickListener implements android.content.DialogInterface.OnClickListener {

  private ChoiceDialogClickListener chooser;
  
  ChoiceOptionClickListener(ChoiceDialogClickListener listener) {
    this.chooser = listener;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int index) {
    chooser.dialog.selectionView.setText(((BillItem) chooser.dialog.options.get(index)).label);
    ApiClientFragment.applySelection(chooser.dialog, ((BillItem) chooser.dialog.options.get(index)));
  }
}
