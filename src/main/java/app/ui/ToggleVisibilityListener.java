/*
 * On any click, expands the LanguageSettingsFragment's panel by showing the expanded panel and
 * footer and hiding the collapsed one, then calls showThreshold with the fragment.
 */
package app.ui;

import android.view.View;

final class ToggleVisibilityListener implements View.OnClickListener {
    private LanguageSettingsFragment owner;

    ToggleVisibilityListener(LanguageSettingsFragment languageSettingsFragment) {
        this.owner = languageSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.expandedPanel.setVisibility(View.VISIBLE);
        // GONE, unlike INVISIBLE, also frees the collapsed panel's layout space.
        this.owner.collapsedPanel.setVisibility(View.GONE);
        this.owner.expandedFooter.setVisibility(View.VISIBLE);
        LanguageSettingsFragment.showThreshold(this.owner);
    }
}
