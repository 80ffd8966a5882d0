package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ApnSettingsActivity extends BaseBannerActivity implements View.OnClickListener {

    private ImageView imageView;
    private Button primaryButton;
    private Button secondaryButton;
    private IconImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(2130968614);
        primaryButton = (Button) findViewById(2131689646);
        secondaryButton = (Button) findViewById(2131689647);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        primaryButton.setText(labels.getSettingLabel());
        secondaryButton.setText(labels.getCancelLabel());
        iconView = (IconImageView) findViewById(2131689645);
        if (AppPreferences.getLanguage() == 0) {
            iconView.setImageResource(2130837626);
        } else {
            iconView.setImageResource(2130837625);
        }
    }

    @Override
    public final ImageView getImageView() {
        if (imageView == null) {
            imageView = new ImageView(this);
        }
        imageView.setVisibility(8);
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
