/*
 * Applies the call plan picked from the listener's choices to its BalanceActivity: the button
 * shows the choice, the detail view its description, and selectedValue keeps it.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * The call plan picked in BalanceActivity's choice dialog: shown on the choice button with its
 * description, and kept as the selected value.
 */
final class ChoiceDialogCallback implements DialogInterface.OnClickListener {

  final ChoiceClickListener2 listener;

  ChoiceDialogCallback(ChoiceClickListener2 listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    BalanceActivity owner = listener.outer;
    owner.choiceButton.setText(listener.choices[which]);
    // Items and choices share an index, so which picks from both.
    owner.choiceDetailView.setText(((KeyValuePair) listener.items.get(which)).value);
    owner.selectedValue = listener.choices[which];
  }
}
