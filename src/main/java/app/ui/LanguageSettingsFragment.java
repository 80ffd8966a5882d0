/*
 * Builds the settings screen from the stored language and the profile data section, wiring the
 * language row, the collapsible threshold panel with its seek bar, and the Save button to
 * listeners in other classes. Those listeners reach back in through the static helpers:
 * showLanguageOptions opens the language picker and showThreshold primes the seek bar. The header
 * logo view is looked up once and cached until update clears it.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

/**
 * Settings: the language (Indonesian/English) and the notification data threshold. Save asks first,
 * then sends both (SettingChangeListener, ApiUrls.deviceSettingUrl); the reply stores the language.
 */
public class LanguageSettingsFragment extends BaseBannerActivity {
	TextView languageView;
	String selectedLanguage;
	int selectedSize;
	TextView sizeLabel;
	View collapsedPanel;
	View expandedPanel;
	View expandedFooter;
	private SeekBar seekBar;
	private ImageView image;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.language_settings);
		// Language 0 means Indonesian ("id"); any other value is treated as English ("en").
		selectedLanguage = ConnectionState2.getLanguage() == 0 ? "id" : "en";
		SignIn.Section data = ProfileDataProvider.getDataSection();
		// Without a data section the threshold starts at 0.
		selectedSize = data != null ? data.mode : 0;

		((TextView) findViewById(R.id.setting_title)).setText(labels.getSettingLabel());
		((TextView) findViewById(R.id.setting_language_label)).setText(labels.getLanguageLabel());
		languageView = (TextView) findViewById(R.id.setting_language);
		languageView.setText(languageName(selectedLanguage));
		languageView.setOnClickListener(new ActivityClickListener(this));

		((TextView) findViewById(R.id.setting_threshold_label)).setText(labels.getNotificationDataThreshold());
		collapsedPanel = findViewById(R.id.setting_threshold_collapsed);
		((TextView) findViewById(R.id.setting_threshold_value)).setText(selectedSize + " MB");
		collapsedPanel.setOnClickListener(new ToggleVisibilityListener(this));
		expandedPanel = findViewById(R.id.setting_threshold_expanded);
		expandedFooter = findViewById(R.id.setting_threshold_footer);
		sizeLabel = (TextView) findViewById(R.id.setting_threshold_size);
		seekBar = (SeekBar) findViewById(R.id.setting_threshold_seek);
		// The seek bar's maximum is the section's priority when it is positive, otherwise the
		// current threshold. For example, priority 0 and mode 500 give a range of 0 to 500 MB.
		seekBar.setMax(data != null && data.priority > 0 ? data.priority : selectedSize);
		seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

		Button save = (Button) findViewById(R.id.setting_save);
		save.setText(labels.getSaveLabel());
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getParent() is the activity this one is embedded in, so the confirmation dialog
				// is shown through that activity's NavigationHelper.
				NavigationHelper.getInstance(getParent()).showDialog(null, -1, 1, labels.getSaveSettingsPrompt(), new SettingChangeListener(LanguageSettingsFragment.this));
			}
		});
	}

	private String languageName(String code) {
		// Any code other than "id" is shown as English.
		return code.equals("id") ? "Indonesia" : "English";
	}

	/** The language choice: LanguageClickListener sets the picked one. */
	static void showLanguageOptions(LanguageSettingsFragment fragment) {
		CharSequence[] options = { fragment.languageName("id"), fragment.languageName("en") };
		NavigationHelper.getInstance(fragment.getParent()).showDialog(fragment.labels.getLanguageLabel(), -1, 14, options,
				new LanguageClickListener(fragment, options, fragment.languageName("id"), fragment.languageName("en")));
	}

	/** The opened threshold panel starts at the current threshold. */
	static void showThreshold(LanguageSettingsFragment fragment) {
		fragment.seekBar.setProgress(fragment.selectedSize);
		fragment.sizeLabel.setText(fragment.selectedSize + " MB");
	}

	final void showProgress() {
		showErrorDialog();
	}

	@Override
	public ImageView getImageView() {
		if (image == null)
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		return image;
	}

	@Override
	public void update() {
		// Drops the cached logo view so the next getImageView looks it up again.
		image = null;
	}
}
