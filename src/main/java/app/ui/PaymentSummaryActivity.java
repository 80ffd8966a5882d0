/*
 * Screen shown after a payment, with a title taken from the intent, a description, an amount or
 * balance line, and a button back to the main screen. Balance packages, marked by PKG_TYPE
 * "balance", get a different background, a different summary label and a different button
 * background. A logo image view is created lazily inside the background layout, slid up in
 * onResume and torn down in onPause through update.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

public class PaymentSummaryActivity extends BaseBannerActivity implements View.OnClickListener {
    private TextView amountText;
    private Button payButton;
    /**
     * Assigned in onCreate but not read in this class.
     */
    private ConnectionState2 session;
    private TextView descText;
    private TextView titleText;
    private ImageView logoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pay_success);
        session = ConnectionState2.init(getApplicationContext());
        titleText = (TextView) findViewById(R.id.txt_title_status);
        descText = (TextView) findViewById(R.id.txt_status_desc);
        payButton = (Button) findViewById(R.id.btn_back_to_main);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.body);
        this.amountText = (TextView) findViewById(R.id.txt_pay_resume);
        titleText.setText(getIntent().getStringExtra(IntentKeys.message));
        descText.setText(labels.getDescriptionLabel());
        payButton.setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("PKG_TYPE");
        // The comparison ignores case, so "Balance" also selects this branch.
        if (stringExtra != null && stringExtra.equalsIgnoreCase("balance")) {
            this.backgroundLayout.setBackgroundResource(R.drawable.bg_balance);
            ((RelativeLayout) findViewById(R.id.success_layout)).setBackgroundResource(R.drawable.bg_balance);
            amountText.setText(String.valueOf(labels.getBalanceLabel()) + ".");
            payButton.setBackgroundResource(R.drawable.btn_green_large3);
            // Returns early so the default background and amount label below do not overwrite the
            // balance styling.
            return;
        }
        backgroundLayout.setBackgroundResource(R.drawable.bg);
        ((RelativeLayout) findViewById(R.id.success_layout)).setBackgroundResource(R.drawable.bg);
        // Only the backgrounds and the label change here, and the button keeps its layout
        // background.
        amountText.setText(String.valueOf(labels.getAmountLabel()) + ".");
    }

    @Override
    public void onClick(View view) {
        if (AppConfig.animationsEnabled) {
            Log.i("On Click listener ", "masuk kliks");
        }
        if (view.getId() == R.id.btn_back_to_main) {
            try {
                // AppManager.instance may be null, and the catch lets navigation below go ahead
                // anyway.
                AppManager.instance.reset();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            ((MainTabActivity) this.getParent().getParent()).navigateTo(AppManager.class.getName());
        }
    }

    @Override
    public final ImageView getImageView() {
        if (this.logoView == null) {
            this.logoView = new ImageView(this);
            this.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view is square, with both sides equal to screenWidth.
            this.logoView.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, this.screenWidth));
            this.logoView.setDrawingCacheEnabled(false);
            // Added at most once, because later calls return the cached view until update clears
            // it.
            this.backgroundLayout.addView(this.logoView);
        }
        return this.logoView;
    }

    @Override
    public final void update() {
        if (this.logoView != null) {
            // Clearing the drawable before dropping the reference releases the image. Removing all
            // views then empties backgroundLayout, including the logo.
            this.logoView.setImageDrawable(null);
            this.logoView = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the base class animations first, so a logo they create through getImageView is
        // already present for the slide below.
        startSmileAnim();
        this.startBackgroundAnim();
        if (this.logoView != null) {
            // Slides the logo from a fifth of the screen height below its place up to its place.
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.logoView, "translationY", this.screenHeight / 5, 0.0f);
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        // Runs update before super.onPause, so the logo is rebuilt on the next resume rather than
        // reused.
        this.update();
        super.onPause();
    }
}
