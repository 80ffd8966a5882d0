/*
 * Shows a confirmation screen for a credit limit change whose values arrive as intent extras under
 * PeriodLimitActivity keys, and submits that change through the shared RequestBuilder. onCreate
 * binds the views and fills them from the extras, which submitChange later reads again, so
 * onCreate must run first. The banner image view is created lazily by getImageView inside
 * backgroundLayout, slid in from below on resume and torn down by update on pause.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import org.json.JSONException;

public class InstallmentActivity extends BaseBannerActivity {

    /**
     * This is set once in onCreate from the launching intent and stays null until then.
     */
    Bundle extras;
    private Button primaryButton;
    private Button secondaryButton;
    private ImageView imageView;
    private TextView headerView;
    private TextView packageNameView;
    private TextView periodTitleView;
    private TextView amountValueView;
    private TextView dateView;
    private TextView amountValueTitleView;
    private TextView amountTitleView;
    private TextView daysTitleView;
    private TextView reasonTitleView;
    private TextView periodValueView;
    private TextView reasonValueView;
    private TextView noteView;
    private TextView daysValueView;
    private View noteContainerView;

    /**
     * This is static so listeners can call it with the activity. It passes a new ResponseListener
     * for this activity to RequestBuilder.getInstance, writes each extra into the shared
     * requestJson and sends it to the credit limit change endpoint. A JSONException skips the
     * remaining puts and the send without any notice.
     */
    static void submitChange(InstallmentActivity activity) {
        String period = activity.extras.getString(PeriodLimitActivity.KEY_PERIOD);
        String amount = activity.extras.getString(PeriodLimitActivity.KEY_NEW_LIMIT);
        String reason = activity.extras.getString(PeriodLimitActivity.KEY_REASON);
        String days = activity.extras.getString(PeriodLimitActivity.KEY_NOD);
        RequestBuilder.getInstance(new ResponseListener(activity));
        try {
            // a null value removes the key from the shared request parameters
            RequestBuilder.requestJson.put("change", null);
            RequestBuilder.requestJson.put("periode", period);
            RequestBuilder.requestJson.put("amount", amount);
            RequestBuilder.requestJson.put("reason", reason);
            RequestBuilder.requestJson.put("days", days);
            RequestBuilder.sendRequest(RequestTypes.CREDIT_LIMIT_CHANGE_URL);
        } catch (JSONException e) {
        }
    }

    /**
     * The dialog is owned by getParent(), the hosting activity of an embedded activity, rather
     * than by this screen.
     */
    static void showMessage(InstallmentActivity activity, String message) {
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.installment_activity);
        backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        headerView = (TextView) findViewById(R.id.title_text);
        primaryButton = (Button) findViewById(R.id.primary_button);
        secondaryButton = (Button) findViewById(R.id.secondary_button);
        packageNameView = (TextView) findViewById(R.id.package_text);
        periodTitleView = (TextView) findViewById(R.id.limit_period_title);
        amountValueView = (TextView) findViewById(R.id.limit_value_title);
        dateView = (TextView) findViewById(R.id.limit_value_title2);
        amountValueTitleView = (TextView) findViewById(R.id.limit_amount_title);
        amountTitleView = (TextView) findViewById(R.id.limit_amount_title2);
        daysTitleView = (TextView) findViewById(R.id.limit_days_title);
        reasonTitleView = (TextView) findViewById(R.id.limit_reason_title);
        periodValueView = (TextView) findViewById(R.id.limit_old_value);
        reasonValueView = (TextView) findViewById(R.id.limit_new_value);
        noteView = (TextView) findViewById(R.id.limit_note_text);
        daysValueView = (TextView) findViewById(R.id.limit_days_value);
        noteContainerView = findViewById(R.id.limit_note_layout);

        extras = getIntent().getExtras();

        periodTitleView.setText(labels.getPeriodLabel());
        amountValueView.setText(labels.getCreditLimitLabel());
        dateView.setText(labels.getCreditLimitLabel());
        amountValueTitleView.setText(labels.getAmountLabel());
        amountTitleView.setText(labels.getAmountLabel());
        daysTitleView.setText(labels.getNumberOfDaysLabel());
        reasonTitleView.setText(labels.getReasonLabel());

        // The old limit is shown in periodValueView and the new limit in reasonValueView, and
        // PaymentSessionHelper formats both as prices.
        periodValueView.setText(PaymentSessionHelper.formatPrice(extras.getString(PeriodLimitActivity.KEY_OLD_LIMIT), this));
        reasonValueView.setText(PaymentSessionHelper.formatPrice(extras.getString(PeriodLimitActivity.KEY_NEW_LIMIT), this));

        // KEY_NOD must be present, or length() throws. A non-empty value such as "30" shows the
        // note row as "30" followed by the day suffix, while an empty value hides the row.
        if (extras.getString(PeriodLimitActivity.KEY_NOD).length() > 0) {
            noteView.setText(extras.getString(PeriodLimitActivity.KEY_NOD) + " " + labels.getDaySuffix());
            noteContainerView.setVisibility(View.VISIBLE);
        } else {
            noteContainerView.setVisibility(View.GONE);
        }
        // daysValueView shows the reason text.
        daysValueView.setText(extras.getString(PeriodLimitActivity.KEY_REASON));
        headerView.setText(labels.getCreditLimitLabel() + ".");
        packageNameView.setText(getIntent().getStringExtra("#package"));
        primaryButton.setText(labels.getSubmitLabel());
        secondaryButton.setText(labels.getCancelLabel());
        primaryButton.setOnClickListener(new NavClickListener(this));
        secondaryButton.setOnClickListener(new FinishClickListener3(this));
    }

    /**
     * Creates the banner view once as a square of dimensionPixelSize and adds it to
     * backgroundLayout. Later calls return the same view until update clears it.
     */
    @Override
    public final ImageView getImageView() {
        if (imageView == null) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            imageView.setDrawingCacheEnabled(false);
            backgroundLayout.addView(imageView);
        }
        return imageView;
    }

    @Override
    public final void update() {
        // Clearing the drawable before dropping the reference releases the image. removeAllViews
        // then empties backgroundLayout, so the next getImageView builds and adds a fresh view.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        // Only a view already created by getImageView is animated. It slides up from a fifth of
        // the screen height to its resting place, for example from 240 px on a 1200 px screen, and
        // NormalDetailListener receives the animation events.
        if (imageView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(imageView, "translationY", screenHeight / 5, 0.0f);
            animator.addListener(new NormalDetailListener(this));
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the banner is released here, each resume starts without an image view until
        // getImageView is called again.
        update();
    }
}
