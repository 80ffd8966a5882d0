/*
 * Mirrors a SeekBar into a LanguageSettingsFragment. Each change updates the size label, stores
 * the value as selectedSize, and copies it into the mode of the profile's data section when one
 * exists; start and stop of tracking do nothing.
 */
package app.ui;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    private LanguageSettingsFragment owner;

    SeekBarProgressListener(LanguageSettingsFragment languageSettingsFragment) {
        this.owner = languageSettingsFragment;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 250 shows "250 MB". The fromUser flag z is not checked, so programmatic changes
        // update the fragment as well.
        this.owner.sizeLabel.setText(new StringBuilder().append(i).append(" MB").toString());
        this.owner.selectedSize = i;
        if (ProfileDataProvider.getDataSection() != null) {
            ProfileDataProvider.getDataSection().mode = i;
        }
    }
}
