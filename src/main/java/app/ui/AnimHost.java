package app.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONObject;

/**
 * The profile screen of the home tab: fetches the profile and shows its sections.
 */
public class AnimHost extends BaseBannerActivity {
	public static boolean paused = false;
	private LinearLayout sections;
	private ImageView image;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.profile_screen);
		sections = (LinearLayout) findViewById(R.id.profile_sections);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ConnectionState2.init(this);
		ApiRequest.start(ConnectionState2.getLanguage() == 1 ? "en" : "id", new ProfileFetchCallback(this));
		ApiRequest.sendWithAgent(PaymentSessionHelper.getUserAgent(this), ConnectionState2.isDeviceRoot());
	}

	final void loadProfile(JSONObject response) {
		ProfileDataProvider.parseProfile(response, getApplicationContext());
	}

	final void onProfileLoaded() {
		sections.removeAllViews();
		for (SignIn.Section section : ProfileDataProvider.getSections()) {
			TextView row = new TextView(this);
			row.setText(section.accountName + ": " + section.serverClientId);
			sections.addView(row);
		}
	}

	final void hideProgress() {
		dismissAllDialogs();
	}

	final void showStopError(PaymentResult listener) {
		showNegativeDialogFor(this, listener);
	}

	final void showStandbyError(ErrorInfo listener) {
		showPositiveDialogFor(this, listener);
	}

	@Override
	public ImageView getImageView() {
		if (image == null) {
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		}
		return image;
	}

	@Override
	public void update() {
		image = null;
	}
}
