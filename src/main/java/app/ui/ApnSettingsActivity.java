/*
 * Shows a screen that guides the user to the device's APN settings, with a guide image in the
 * user's language and two buttons. One button opens the system APN settings screen and the other
 * closes this screen. The banner hooks give the base class a hidden image view that is never
 * attached, so no banner picture appears here.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import com.talvarel.bima.tablet.R;

public class ApnSettingsActivity extends BaseBannerActivity implements View.OnClickListener {

    private ImageView imageView;
    private Button primaryButton;
    private Button secondaryButton;
    private IconImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features can't be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.apn_settings);
        primaryButton = (Button) findViewById(R.id.apn_settings_btn);
        secondaryButton = (Button) findViewById(R.id.apn_cancel_btn);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        primaryButton.setText(labels.getSettingLabel());
        secondaryButton.setText(labels.getCancelLabel());
        iconView = (IconImageView) findViewById(R.id.apn_guide_iv);
        // Language code 0 picks the _id guide image, and every other value falls back to _en.
        if (AppPreferences.getLanguage() == 0) {
            iconView.setImageResource(R.drawable.apn_guide_id);
        } else {
            iconView.setImageResource(R.drawable.apn_guide_en);
        }
    }

    @Override
    public final ImageView getImageView() {
        if (imageView == null) {
            imageView = new ImageView(this);
        }
        // The view is never added to the layout and is always set to GONE, so anything put on it
        // stays invisible.
        imageView.setVisibility(View.GONE);
        return imageView;
    }

    @Override
    public final void update() {
        imageView = null;
    }

    @Override
    public void onClick(View v) {
        if (v == primaryButton) {
            startActivity(new Intent("android.settings.APN_SETTINGS"));
        } else if (v == secondaryButton) {
            finish();
        }
    }
}
