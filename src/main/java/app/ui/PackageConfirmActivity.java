/*
 * Shows the outstanding bill, lets the user pick a payment method, and hands the chosen amount off
 * to one of several payment flows. onCreate fills the labels, builds packageNames parallel to
 * packageList, selects the first method, and sets the amount from the outstanding total or the
 * method's minimum. The static helpers read selectedPackage, amountInput and the intent's
 * ADDITIONALDATA, and they assume onCreate has run. sendPaymentRequest registers
 * PackageInfoCallback before submitting, and that callback later opens a web view for the server's
 * reply. update and getImageView manage a lazily created logo inside backgroundLayout, which
 * onPause clears and onResume animates.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Confirmation screen for paying the outstanding package. The static methods are the entry
 * points its listeners and callbacks use, and each one routes a dialog or a navigation through the
 * parent activity, so this screen must be hosted inside one.
 */
public class PackageConfirmActivity extends BaseBannerActivity {
    /**
     * Source table read only by sendPaymentRequest to build its last request argument.
     */
    static final byte[] keyBytes = new byte[]{46,-33,-31,-93,-4,51,-5,-49,49,-3,-51,52,-5,-44,-1,-5,2,48,-1};
    
    private Button confirmButton;

    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;
    TextView minText;
    private TextView maxText;
    private TextView phoneText;

    private TextView priceText;
    private TextView nameText;
    private TextView phoneLabel;
    private TextView idText;
    private TextView balanceText;
    /**
     * Outstanding bill from BillRepository; null if none, in which case the pay button gets no
     * listener from onCreate.
     */
    OutstandingSummary selectedPackage;
    private ItemModel selectedItem;
    EditText amountInput;
    private View amountRow;
    private ImageView logoImage;
    private ConnectionState2 preferences;
    Button packageButton;
    /**
     * Raw list of PaymentItem; packageNames holds their paymentName values at the same indices.
     */
    ArrayList packageList;
    String[] packageNames;
    /**
     * Stays null when there are no payment items, so min and amount fall back to null.
     */
    PaymentItem selectedTariff = null;

    static void showMessageDialog(PackageConfirmActivity activity, String message) {
        // The dialog is shown through the parent activity, so this screen must have one.
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    static void openPaymentGateway(PackageConfirmActivity activity, PaymentItem item) {
        Intent intent = new Intent(activity, PaymentChannelActivity.class);
        // The amount is the typed text reduced by extractDigits, so formatted input such as a
        // price with separators is submitted as digits.
        intent.putExtra("AMOUNT", PaymentSessionHelper.extractDigits(activity.amountInput.getText().toString()));
        intent.putExtra("PAYMENTNAME", item.paymentName);
        intent.putExtra("pnm", activity.selectedPackage.packageName);
        intent.putExtra("u", item.url);
        intent.putExtra("packageCode", activity.selectedPackage.packageCode);
        intent.putExtra("dt", activity.selectedPackage.trxType);
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
    }

    static void openBankTransfer(PackageConfirmActivity activity, PaymentItem item) {
        Intent intent = new Intent(activity, PackageOrderActivity.class);
        intent.putExtra("id", activity.dialogFactory.getPaymentLabel());
        intent.putExtra(IntentKeys.title, "CIMB Niaga");
        intent.putExtra("pkg_tariff", PaymentSessionHelper.extractDigits(activity.amountInput.getText().toString()));
        // Commas in the package name become dots. pkg_code and pkg_id both carry packageCode.
        intent.putExtra("pkg_name", activity.selectedPackage.packageName.replaceAll(",", "."));
        intent.putExtra("pkg_code", activity.selectedPackage.packageCode);
        intent.putExtra("pkg_id", activity.selectedPackage.packageCode);
        intent.putExtra("pkg_pay_method", activity.selectedPackage.trxType);
        intent.putExtra("pkg_pay_channel", item.channel);
        intent.putExtra("pkg_url", item.url);
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
    }

    static void sendPaymentRequest(PackageConfirmActivity activity, String reference, String channel) {
        // A dialog is shown on the parent before the request is built.
        activity.showErrorDialogFor(activity.getParent());
        String paymentMethod = activity.selectedPackage.trxType;
        String amount = PaymentSessionHelper.extractDigits(activity.amountInput.getText().toString());
        String transactionId = PaymentSessionHelper.getCurrentDateTime();
        String packageName = activity.selectedPackage.packageName.replaceAll(",", ".");
        String packageCode = activity.selectedPackage.packageCode;
        String additionalData = activity.getIntent().getStringExtra("ADDITIONALDATA");
        // The callback is registered before submitTransaction, so the server's response reaches
        // PackageInfoCallback for this activity.
        RequestBuilder.getInstance(new PackageInfoCallback(activity));
        String msisdn = ConnectionState2.getMsisdn();
        String token = ConnectionState2.getToken();
        // Decodes the request's last argument from the packed byte table.
        byte offset;
        // All indices and lengths derive from keyBytes[14]. The cast back to byte wraps on
        // overflow.
        byte offsetCopy = offset = (byte) (keyBytes[14] + 1);
        byte base = (byte) offset;
        byte[] source = keyBytes;
        // length - 1 source bytes are read starting at sourceIndex, and every one must fall inside
        // keyBytes or the loop throws ArrayIndexOutOfBoundsException.
        int length = base * 4 + 16;
        int sourceIndex = 4 - offsetCopy * 3;
        int position = 0;
        int value = 53 - (byte) base * 2;
        byte[] decoded = new byte[length];
        int lastPosition = length - 1;
        // Each output byte is the previous one plus the next source byte plus 1, all truncated to
        // a byte. The loop exits right after writing the last position.
        while (true) {
            decoded[position] = (byte) value;
            if (position++ == lastPosition) {
                break;
            }
            value = source[sourceIndex] + value + 1;
            sourceIndex++;
        }
        // The hibyte 0 String constructor maps each byte b to char b & 0xff, and intern returns
        // the canonical String instance.
        RequestBuilder.submitTransaction(msisdn, channel, paymentMethod, amount, transactionId, packageName, packageCode, token,
                additionalData, reference, new String(decoded, 0).intern());
    }

    static void openDirectPayment(PackageConfirmActivity activity, PaymentItem item) {
        String amount = PaymentSessionHelper.extractDigits(activity.amountInput.getText().toString());
        Intent intent = new Intent(activity, DirectPaymentActivity.class);
        intent.putExtra(IntentKeys.title, activity.selectedPackage.packageName);
        intent.putExtra("u", item.url);
        intent.putExtra("p", activity.selectedPackage.packageCode);
        intent.putExtra("i", activity.selectedPackage.packageName);
        intent.putExtra("t", amount);
        intent.putExtra("pc", item.channel);
        // The payment type code depends on whether the profile has a hybrid type.
        if (ProfileDataProvider.hasHybridType()) {
            intent.putExtra("dt", PaymentRequestBuilder.TYPE_CODE_3);
        } else {
            intent.putExtra("dt", PaymentRequestBuilder.TYPE_CODE_4);
        }
        intent.putExtra("ADDITIONALDATA", activity.getIntent().getStringExtra("ADDITIONALDATA"));
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
    }

    /**
     * Releases the logo's drawable and drops the reference, so the next getImageView builds a
     * fresh view. It also empties backgroundLayout.
     */
    @Override
    public final void update() {
        if (logoImage != null) {
            logoImage.setImageDrawable(null);
            logoImage = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    public final ImageView getImageView() {
        // Created lazily as a dimensionPixelSize square and added to backgroundLayout once per
        // lifetime of the reference.
        if (logoImage == null) {
            logoImage = new ImageView(this);
            logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logoImage.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            logoImage.setDrawingCacheEnabled(false);
            backgroundLayout.addView(logoImage);
        }
        return logoImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_confirm);
        backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        phoneLabel = (TextView) findViewById(R.id.title_text);
        packageButton = (Button) findViewById(R.id.payment_method_button);
        descriptionText = (TextView) findViewById(R.id.description_text);
        titleText = (TextView) findViewById(R.id.header_label);
        minText = (TextView) findViewById(R.id.min_text);
        maxText = (TextView) findViewById(R.id.max_text);
        subtitleText = (TextView) findViewById(R.id.package_text);
        amountInput = (EditText) findViewById(R.id.amount_input);
        confirmButton = (Button) findViewById(R.id.info_action_button);
        priceText = (TextView) findViewById(R.id.price_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        nameText = (TextView) findViewById(R.id.name_text);
        idText = (TextView) findViewById(R.id.id_text);
        balanceText = (TextView) findViewById(R.id.balance_text);
        amountRow = findViewById(R.id.amount_row);
        ((RelativeLayout) findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background);
        getApplicationContext();
        packageList = PaymentDataStore.getPaymentItems();
        // With no payment items, the confirm button is cleared here. The outstanding block below
        // can still attach PayButtonClickListener.
        if (packageList == null || packageList.size() <= 0) {
            confirmButton.setOnClickListener(null);
        } else {
            // Names are filled in iteration order, matching packageList indices for the method
            // picker.
            packageNames = new String[packageList.size()];
            int i = 0;
            Iterator it = packageList.iterator();
            while (it.hasNext()) {
                int nextIndex = i + 1;
                packageNames[i] = ((PaymentItem) it.next()).paymentName;
                i = nextIndex;
            }
            // The first method is the default selection.
            packageButton.setText(packageNames[0]);
            selectedTariff = (PaymentItem) packageList.get(0);
            packageButton.setOnClickListener(new ShowDialogClickListener2(this));
        }
        nameText.setText(dialogFactory.getNameLabel());
        phoneText.setText(dialogFactory.getNumberLabel());
        balanceText.setText(dialogFactory.getBalanceLabel());
        idText.setText(dialogFactory.getPaymentLabel());
        phoneLabel.setText(dialogFactory.getPhoneLabel() + ".");
        confirmButton.setText(dialogFactory.getConfirmationLabel());
        subtitleText.setText(dialogFactory.getPaymentLabel());
        titleText.setText(dialogFactory.getPaymentMethodLabel());
        // -1 means the whole outstanding bill; any other value indexes one item of it.
        int intExtra = getIntent().getIntExtra(IntentKeys.index, -1);
        selectedPackage = BillRepository.getInstance(getApplicationContext()).getOutstanding();
        // Without outstanding items, the min/max labels, amount and description stay unset and the
        // confirm button is not wired here.
        if (selectedPackage != null && selectedPackage.items != null && selectedPackage.items.size() > 0) {
            // The minimum comes from the selected tariff (none without payment items), and the
            // maximum from the package.
            String minLabel = "Min - " + PaymentSessionHelper.formatPrice(this.selectedTariff == null ? null : this.selectedTariff.minAmount, this);
            String maxLabel = "Max - " + PaymentSessionHelper.formatPrice(this.selectedPackage.max, this);
            minText.setText(minLabel);
            maxText.setText(maxLabel);
            // Hybrid profiles see an editable amount prefilled with the total. Otherwise the row
            // is hidden and the amount is the selected method's minimum.
            if (ProfileDataProvider.hasHybridType()) {
                amountRow.setVisibility(View.VISIBLE);
                amountInput.setText(selectedPackage.total);
            } else {
                amountRow.setVisibility(View.GONE);
                amountInput.setText(this.selectedTariff == null ? null : this.selectedTariff.minAmount);
            }
            // Lists every item's accountNumber, one per line with no trailing newline, for example
            // "A\nB\nC" for three items. The price shown is the full total.
            if (intExtra == -1) {
                int index = 0;
                String description = "";
                Iterator itemIterator = selectedPackage.items.iterator();
                while (itemIterator.hasNext()) {
                    description = description + ((ItemModel) itemIterator.next()).accountNumber;
                    if (index < this.selectedPackage.items.size() - 1) {
                        description = description + "\n";
                    }
                    index++;
                }
                descriptionText.setText(description);
                priceText.setText(PaymentSessionHelper.formatPrice(selectedPackage.total, this));
            } else {
                // get throws IndexOutOfBoundsException if the index extra exceeds the item count.
                selectedItem = selectedPackage.items.get(intExtra);
                descriptionText.setText(this.selectedItem.accountNumber);
                priceText.setText(PaymentSessionHelper.formatPrice(this.selectedItem.totalOutstanding, this));
            }
            confirmButton.setOnClickListener(new PayButtonClickListener(this));
        }
        // Binds ConnectionState2 to the application context, which the static helpers rely on for
        // MSISDN and token.
        preferences = ConnectionState2.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (logoImage != null) {
            // The logo slides up to its place from a fifth of the screen height; with integer
            // division, a 1000 px screen starts it 200 px lower.
            PropertyAnimator animator = PropertyAnimator.ofFloat(logoImage, "translationY", new float[]{(float) (screenHeight / 5), 0.0f});
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the logo on pause means onResume only animates it if getImageView recreated it
        // in between.
        update();
    }
}
