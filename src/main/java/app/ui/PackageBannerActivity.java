/*
 * Shows a package banner screen whose texts come from the launching intent and whose image view is
 * created lazily into backgroundLayout. getImageView builds that view on first use, and update
 * releases it; onPause calls update, so each pause drops the image and its drawable. onResume
 * starts the inherited animations and, if an image view exists, slides it up into place.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

public class PackageBannerActivity extends BaseBannerActivity {
    private Button button;
    private ImageView imageView;

    @Override
    public final ImageView getImageView() {
        // The same view is returned until update clears it, after which the next call builds a new
        // one.
        if (this.imageView == null) {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A square of imageSize on each side.
            this.imageView.setLayoutParams(new LinearLayout.LayoutParams(this.imageSize, this.imageSize));
            this.imageView.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.imageView);
        }
        return this.imageView;
    }

    @Override
    public final void update() {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView = null;
        }
        // Removes every child of backgroundLayout, not only the image view.
        this.backgroundLayout.removeAllViews();
    }

    private TextView packageView;
    private TextView subtitleView;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_banner);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        // The title_text view receives the detail label, while message_text receives the intent's
        // message.
        this.subtitleView = (TextView) findViewById(R.id.title_text);
        this.button = (Button) findViewById(R.id.info_action_button);
        this.titleView = (TextView) findViewById(R.id.message_text);
        this.packageView = (TextView) findViewById(R.id.package_text);
        String description = getIntent().getStringExtra(IntentKeys.message);
        // A period is appended to the detail label from dialogFactory.
        String str = dialogFactory.getDetailLabel() + ".";
        String packageName = getIntent().getStringExtra("#package");
        this.titleView.setText(description);
        this.subtitleView.setText(str);
        this.packageView.setText(packageName);
        this.button.setOnClickListener(new ContainerClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (this.imageView != null) {
            // Starts the image one fifth of the screen height below its resting place; with
            // screenHeight 1920 it slides from 384 to 0.
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.imageView, "translationY", this.screenHeight / 5, 0.0f);
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        update();
    }
}
