package app.ui;

import android.view.View;

/**
 * Forwards any click to the owner's showLanguageOptions and ignores which view was clicked.
 */
final class ActivityClickListener implements View.OnClickListener {
    private LanguageSettingsFragment owner;

    ActivityClickListener(LanguageSettingsFragment languageSettingsFragment) {
        this.owner = languageSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        LanguageSettingsFragment.showLanguageOptions(this.owner);
    }
}
