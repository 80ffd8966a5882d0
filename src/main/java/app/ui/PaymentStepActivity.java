/*
 * Bill summary screen. onCreate sets up views and labels, registers a SettingsCallback with
 * RequestBuilder and sends the billing-info request; showItems turns paymentInfo into one row per
 * billing item. The next button and each row's pay button open further steps through their
 * listeners. Error and progress dialogs go through DialogHelper, bound to the parent activity. An
 * image view is created on demand inside backgroundLayout, slid in on resume, and removed on pause
 * through update.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.List;

public class PaymentStepActivity extends BaseActivity2 {
    LinearLayout itemContainer;
    Button nextButton;
    /**
     * paymentInfo is never assigned in this class, so it must be filled from outside before
     * showItems or the next button can act on it.
     */
    OutstandingSummary paymentInfo;
    private ImageView imageView;

    private TextView subtitleView;
    private TextView titleView;

    public PaymentStepActivity() {
    }

    // Adds one expandable row per item; only the first row starts expanded
    void showItems() {
        // With no paymentInfo or an empty item list, nothing is added. Rows are appended without
        // clearing itemContainer, so a second call adds a second full set.
        if (this.paymentInfo != null) {
            List<ItemModel> items = this.paymentInfo.items;
            if (items != null && items.size() > 0) {
                int index = 0;
                for (ItemModel item : items) {
                    View row = this.getLayoutInflater().inflate(R.layout.payment_step_row, null);
                    View header = row.findViewById(R.id.bill_row_header);
                    LinearLayout detailLayout = (LinearLayout) row.findViewById(R.id.bill_row_detail);
                    TextView titleText = (TextView) row.findViewById(R.id.bill_row_title);
                    TextView descriptionText = (TextView) row.findViewById(R.id.description_text);
                    TextView headerLabel = (TextView) row.findViewById(R.id.header_label);
                    TextView firstValue = (TextView) row.findViewById(R.id.bill_first_value);
                    TextView secondValue = (TextView) row.findViewById(R.id.bill_second_value);
                    TextView thirdValue = (TextView) row.findViewById(R.id.bill_third_value);
                    TextView firstLabel = (TextView) row.findViewById(R.id.bill_first_label);
                    TextView secondLabel = (TextView) row.findViewById(R.id.bill_second_label);
                    TextView thirdLabel = (TextView) row.findViewById(R.id.bill_third_label);
                    TextView extraLabel = (TextView) row.findViewById(R.id.bill_extra_label);
                    TextView extraValue = (TextView) row.findViewById(R.id.bill_extra_value);
                    Button payButton = (Button) row.findViewById(R.id.invoice_second_button);
                    ImageView arrowView = (ImageView) row.findViewById(R.id.arrow_icon);
                    headerLabel.setText(dialogFactory.getBillLabel());
                    titleText.setText(item.accountNumber);
                    descriptionText.setText(item.accountType);
                    // lastBill, currentBillPair and totalBill are dereferenced without checks.
                    // overPay is optional; when it is null, the extra fields keep their layout
                    // text.
                    firstLabel.setText(item.lastBill.key);
                    secondLabel.setText(item.currentBillPair.key);
                    thirdLabel.setText(item.totalBill.key);
                    thirdValue.setText(item.totalBill.value);
                    firstValue.setText(item.lastBill.value);
                    secondValue.setText(item.currentBillPair.value);
                    if (item.overPay != null) {
                        extraLabel.setText(item.overPay.key);
                        extraValue.setText(item.overPay.value);
                    }
                    payButton.setText(dialogFactory.getPayLabel());
                    // The tag holds the item's position in the list, for example 0 for the first
                    // row.
                    payButton.setTag(Integer.valueOf(index));
                    payButton.setOnClickListener(new LaunchDetailClickListener(this, item));
                    // A btnBill of 0 hides every pay button; any other value shows them.
                    if (this.paymentInfo.btnBill == 0) {
                        payButton.setVisibility(View.GONE);
                    } else {
                        payButton.setVisibility(View.VISIBLE);
                    }
                    // The toggle listener gets the detail, header and arrow views, so it switches
                    // the same three views that the lines below set to their initial state.
                    header.setOnClickListener(new CollapseToggleListener(this, detailLayout, header, arrowView));
                    if (index == 0) {
                        detailLayout.setVisibility(View.VISIBLE);
                        header.setBackgroundResource(R.color.notification_header);
                        arrowView.setImageResource(R.drawable.notif_arrow_expanded);
                    } else {
                        detailLayout.setVisibility(View.GONE);
                        header.setBackgroundResource(R.color.row_header_collapsed);
                        arrowView.setImageResource(R.drawable.notif_arrow_collapsed);
                    }
                    this.itemContainer.addView(row);
                    index++;
                }
            }
        }
    }

    void showSummaryError(String message) {
        // Uses the parent activity as the DialogHelper context; showPaymentError makes the same
        // call.
        DialogHelper.getInstance(this.getParent()).showDialog(null, -1, 2, message, null);
    }

    /**
     * Every static dismiss method in this class closes the same progress dialog through
     * DialogHelper.
     */
    static void dismissSummaryDialog() {
        DialogHelper.dismissProgress();
    }

    /**
     * Passes null to the base class's negative dialog; clearPaymentRequest does the same with the
     * positive dialog.
     */
    void clearSummaryRequest() {
        this.showNegativeDialog((PaymentResult) null);
    }

    static void dismissSummaryProgress() {
        DialogHelper.dismissProgress();
    }

    static void dismissSummaryLoading() {
        DialogHelper.dismissProgress();
    }

    void clearPaymentRequest() {
        this.showPositiveDialog((ErrorInfo) null);
    }

    void showPaymentError(String message) {
        DialogHelper.getInstance(this.getParent()).showDialog(null, -1, 2, message, null);
    }

    static void dismissPaymentDialog() {
        DialogHelper.dismissProgress();
    }

    static void dismissPaymentProgress() {
        DialogHelper.dismissProgress();
    }

    @Override
    public final ImageView getImageView() {
        // Built once and kept until update clears it: a square view imageSize on each side,
        // centered, and added to backgroundLayout.
        if (this.imageView == null) {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.imageView.setLayoutParams(new LinearLayout.LayoutParams(BaseActivity2.imageSize, BaseActivity2.imageSize));
            this.imageView.setDrawingCacheEnabled(false);
            backgroundLayout.addView(this.imageView);
        }

        return this.imageView;
    }
    @Override
    public final void update()
    {
        // Clearing the drawable and dropping the reference lets the next getImageView build a new
        // view. removeAllViews also detaches any other children of backgroundLayout.
        if(this.imageView != null)
        {
            this.imageView.setImageDrawable(null);
            this.imageView = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.payment_step);
        // backgroundLayout must be found before any getImageView call adds to it.
        this.backgroundLayout = (LinearLayout)this.findViewById(R.id.content_layout);
        this.titleView = (TextView)this.findViewById(R.id.title_text);
        this.itemContainer = (LinearLayout)this.findViewById(R.id.bill_list);
        this.nextButton = (Button)this.findViewById(R.id.next_button);
        this.subtitleView = (TextView)this.findViewById(R.id.package_text);

        ((RelativeLayout)this.findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background);
        this.titleView.setText(dialogFactory.getBillTitle() + ".");
        this.subtitleView.setText(dialogFactory.getBillSummaryHeading());
        this.showErrorDialog();


        // The callback is handed to RequestBuilder before the billing request is sent.
        RequestBuilder.getInstance(new SettingsCallback(this));

        RequestBuilder.sendRequest(RequestTypes.BILLING_INFO_URL);
        System.out.println(" Tester Cetak Payment Step 1");


        this.nextButton.setText(dialogFactory.getPayAllLabel());

        this.nextButton.setOnClickListener(new ReportClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.startSmileAnim();
        this.startBackgroundAnim();
        // Skipped when no image view exists. onPause removes the view through update, so it is
        // present only if getImageView ran again after that. The view slides up from a fifth of
        // screenHeight to its place, for example from 256 pixels below for a screenHeight of 1280.
        if(this.imageView != null) {

            PropertyAnimator translation = PropertyAnimator.ofFloat(this.imageView, "translationY", screenHeight / 5, 0.0F);

            translation.setInterpolator(interpolator);
            translation.start();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.update();
    }
}
