/*
 * Shows a detail screen whose message text comes from the launching intent's message extra, under
 * a header label ending in a period. An OK button gets a ContainerClickListener. As on the other
 * banner screens, a banner image is created on demand and added to backgroundLayout. It is slid in
 * on resume, and on pause it is released along with the layout's views.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

public class TextDetailActivity extends BaseBannerActivity {
    private ImageView bannerImage;
    private Button okButton;
    private TextView messageText;
    private TextView headerText;

    @Override
    public final ImageView getImageView() {
        // Created lazily as a dimensionPixelSize square, so repeated calls return the same view
        // until update() drops it.
        if (this.bannerImage == null) {
            this.bannerImage = new ImageView(this);
            this.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.bannerImage.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            this.bannerImage.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.bannerImage);
        }
        return this.bannerImage;
    }

    @Override
    public final void update() {
        // Dropping the reference and clearing the layout makes the next getImageView attach a
        // fresh view.
        if (this.bannerImage != null) {
            this.bannerImage.setImageDrawable(null);
            this.bannerImage = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_detail);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        this.headerText = (TextView) findViewById(R.id.title_text);
        this.messageText = (TextView) findViewById(R.id.message_text);
        // A missing extra leaves the message empty, because setText accepts null.
        this.messageText.setText(getIntent().getStringExtra(IntentKeys.message));
        this.headerText.setText(labels.getDetailLabel() + ".");
        this.okButton = (Button) findViewById(R.id.primary_button);
        this.okButton.setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (this.bannerImage != null) {
            // Slides the banner up from a fifth of the screen height to its resting place.
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.bannerImage, "translationY", screenHeight / 5, 0.0f);
            animator.setDuration(defaultSize);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        update();
    }
}
