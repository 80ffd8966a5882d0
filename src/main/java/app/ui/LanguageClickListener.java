/*
 * Handles a tap in a two-language choice dialog. It matches the tapped label against two known
 * labels, shows the match in the owner's language view and stores its language code on the owner.
 */
package app.ui;

import android.content.DialogInterface;

final  class LanguageClickListener  implements DialogInterface.OnClickListener
{
  private  String  firstOption;
  private  CharSequence[]  options;
  private  LanguageSettingsFragment  owner;
  private  String  secondOption;

  LanguageClickListener (LanguageSettingsFragment owner, CharSequence[] options, String firstOption, String secondOption)
  {
    this.owner = owner;
    this.options = options;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  public final void onClick (DialogInterface dialog, int which) {
    // which indexes options, so it must fall within its bounds; the first label maps to "id".
    if (this.options[which].equals(this.firstOption))
    {
      this.owner.languageView.setText(this.firstOption);
      this.owner.selectedLanguage  =  "id";
    }
    else
    {
      // The second label maps to "en", and a label matching neither changes nothing, though the
      // dialog still closes.
      if (this.options[which].equals(this.secondOption))
      {
        this.owner.languageView.setText(this.secondOption);
        this.owner.selectedLanguage  =  "en";
      }

    }

    dialog.dismiss();
  }
}
