/*
 * Opens a choice dialog over BalanceActivity's parent that lists the plan keys. It keeps the
 * activity, keys and plan list so ChoiceDialogCallback can apply the chosen index.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

final class ChoiceClickListener2 implements View.OnClickListener {

  final BalanceActivity outer;
  final String[] choices;
  final ArrayList items;

  ChoiceClickListener2(BalanceActivity balanceActivity, String[] choices, ArrayList list) {
    this.outer = balanceActivity;
    this.choices = choices;
    this.items = list;
  }

  @Override
  public final void onClick(View view) {
    NavigationHelper.getInstance(outer.getParent()).showDialog(null, -1, 14, choices,
        new ChoiceDialogCallback(this));
  }
}
