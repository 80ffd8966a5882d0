/*
 * Opens a choice dialog over the fragment's parent listing choices. The picked index goes to
 * ChoiceOptionClickListener, which reaches the fragment through the dialog field.
 */
package app.ui;

import android.view.View;

final class ChoiceDialogClickListener implements android.view.View.OnClickListener {

  final ApiClientFragment dialog;
  private String[] choices;

  ChoiceDialogClickListener(ApiClientFragment dialog, String[] choices) {
    this.dialog = dialog;
    this.choices = choices;
  }

  @Override
  public final void onClick(View view) {
    NavigationHelper.getInstance(dialog.getParent()).showDialog(null, -1, 14, choices,
        new ChoiceOptionClickListener(this));
  }
}
