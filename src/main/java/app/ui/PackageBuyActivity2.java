/*
 * Shows one package's price, quota and description and starts its purchase when the buy view is
 * tapped. onCreate picks the package from a promo model, the repository or an UPSELL JSON extra,
 * fills the labels and keeps it in selectedPackage. onClick routes the purchase by the
 * "paymentchannel" extra: it opens another screen for "02" and "04", or registers a callback with
 * RequestBuilder and sends a request. balanceMode changes colours, labels and the debit type along
 * every path. A lazily built overlay image sits in backgroundLayout; it is animated in onResume
 * and torn down in onPause.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageBuyActivity2 extends BaseActivity2 implements View.OnClickListener {
    private ImageView overlayImage;
    private TextView packageNameView;
    private TextView dataView;
    private TextView buyButton;
    private TextView validityView;
    private TextView descriptionView;
    private TextView titleView;
    private TextView priceView;
    private TextView volumeView;
    private TextView smsView;
    private TextView callsView;
    private TextView paymentNameView;
    private TextView currencyLabel;
    /**
     * packageId, packageTitle and balanceMode are package-private because PackageBuyCallback and
     * BalancePurchaseCallback read them back from the activity.
     */
    String packageId;
    String packageTitle;
    boolean balanceMode = false;
    /**
     * Assigned only in onCreate and only when a package was resolved; the channel branches of
     * onClick read its fields.
     */
    ListItem selectedPackage;
    private Promo promoModel;
    private boolean isPromo = false;
    private ConnectionState2 apiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_buy);

        apiClient = ConnectionState2.init(this.getApplicationContext());
        isPromo = getIntent().getBooleanExtra("ispromo", false);

        // The promo model travels as a Serializable under "promoModel" and is read only when
        // "ispromo" is true.
        if (isPromo) {
            Bundle extras = getIntent().getExtras();
            promoModel = (Promo) extras.getSerializable("promoModel");
        }
        String pkgtype = getIntent().getStringExtra("PKG_TYPE");

        // The check ignores case, so "Balance" or "BALANCE" also switches the screen into balance
        // mode.
        if (pkgtype != null && pkgtype.equalsIgnoreCase("balance")) {
            balanceMode = true;
        }
        priceView = (TextView) findViewById(R.id.pkgprice);
        volumeView = (TextView) findViewById(R.id.volume_label);
        smsView = (TextView) findViewById(R.id.sms_label);
        callsView = (TextView) findViewById(R.id.calls_label);
        packageNameView = (TextView) findViewById(R.id.buypkgname);
        dataView = (TextView) findViewById(R.id.buydata);
        paymentNameView = (TextView) findViewById(R.id.paymentname);
        buyButton = (TextView) findViewById(R.id.buy);
        validityView = (TextView) findViewById(R.id.validity);
        descriptionView = (TextView) findViewById(R.id.description);
        titleView = (TextView) findViewById(R.id.title);
        backgroundLayout = (LinearLayout) findViewById(R.id.section_background);
        currencyLabel = (TextView) findViewById(R.id.labelCurrency);
        packageId = getIntent().getStringExtra("id");
        packageTitle = getIntent().getStringExtra("title");
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(packageTitle);
        // In balance mode the screen uses the balance header colour and balance label, and the buy
        // view gets a transparent background; otherwise it uses the regular header colour and the
        // IDR currency label.
        if (!balanceMode) {
            backgroundLayout.setBackgroundResource(R.color.header_background);
            RelativeLayout topbar = (RelativeLayout) findViewById(R.id.banner_bg);
            topbar.setBackgroundResource(R.color.header_background);
            currencyLabel.setText(dialogFactory.getCurrencyIdr() + ".");
        } else {
            backgroundLayout.setBackgroundResource(R.color.header_background_balance);
            RelativeLayout topbar = (RelativeLayout) findViewById(R.id.banner_bg);
            topbar.setBackgroundResource(R.color.header_background_balance);
            currencyLabel.setText(dialogFactory.getBalanceLabel() + ".");
            buyButton.setBackgroundResource(R.drawable.transparent_button);
        }
        buyButton.setOnClickListener(this);

        ListItem selected = null;
        String upsell = getIntent().getStringExtra("UPSELL");
        // The package is taken, in this order, from the promo model, from the repository by id
        // when there is no UPSELL extra, or else from the UPSELL JSON.
        if (isPromo) {
            selected = PaymentSessionHelper.toPackageItem(promoModel);
        } else {
            if (upsell == null) {
                selected = PackageRepository.getPackage(this, packageId);

            } else {
                // If UPSELL is not valid JSON, the constructor throws before the ListItem is
                // created, so selected stays null. Otherwise optString returns an empty string for
                // any missing key, and "code" fills both id and packageId.
                try {
                    JSONObject enablers = new JSONObject(upsell);
                    selected = new ListItem();
                    selected.id = enablers.optJSONObject(IntentKeys.dataKey).optString("code");
                    selected.name = enablers.optJSONObject(IntentKeys.dataKey).optString("name");
                    selected.tariff = enablers.optJSONObject(IntentKeys.dataKey).optString("tariff");
                    selected.packageId = enablers.optJSONObject(IntentKeys.dataKey).optString("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // When no package was resolved, the views keep their layout text and selectedPackage stays
        // unset.
        if (selected != null) {
            priceView.setText(dialogFactory.getPriceLabel());
            volumeView.setText(dialogFactory.getQuotaLabel());
            smsView.setText(dialogFactory.getSmsQuotaLabel());
            callsView.setText(dialogFactory.getVoiceQuotaLabel());
            packageNameView.setText(selected.name);
            dataView.setText(selected.tariff);
            paymentNameView.setText(getIntent().getStringExtra("paymentname"));
            buyButton.setText(dialogFactory.getBuyLabel());
            validityView.setText(dialogFactory.getValidityLabel());
            descriptionView.setText(dialogFactory.getDescriptionLabel());
            String description = getIntent().getStringExtra("desc");
            // A non-empty "desc" replaces the description label; the buy and validity labels stay.
            if (description != null && description.length() > 0) {
                descriptionView.setText(description);
                buyButton.setText(dialogFactory.getBuyLabel());
                validityView.setText(dialogFactory.getValidityLabel());
            }
            selectedPackage = selected;

        }
        // PackageDetailActivity2 sets isBooster for booster packages, which hides the whatsapp
        // view here.
        boolean isBooster = getIntent().getBooleanExtra("isBooster", false);
        if (isBooster) {
            findViewById(R.id.whatsapp).setVisibility(View.GONE);
        } else {
            findViewById(R.id.whatsapp).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The package is looked up again on every click rather than taken from selectedPackage. A
        // paymentStatus of "1" goes to the confirmation screen, whichever view was clicked; an
        // id the repository does not hold goes on to the channel branches.
        ListItem item = isPromo ? PaymentSessionHelper.toPackageItem(promoModel) : PackageRepository
                .getPackage(this.getApplicationContext(), packageId);
        if (item != null && "1".equals(item.paymentStatus)) {
            Intent pay = new Intent(this, PackageBuyActivity3.class);
            pay.putExtra("id", packageId);
            pay.putExtra(IntentKeys.message, dialogFactory.getAutoRenewalPrompt());
            pay.putExtra(IntentKeys.typeConfirm, 1);
            ((NavigationHost) getParent()).navigate(getClass().getName(), pay);
            return;
        }
        // Only the buy view is handled; a click on any other view that passes the paymentStatus
        // check does nothing.
        switch (v.getId()) {
            case R.id.buy:
                final String paymentchannel = getIntent().getStringExtra("paymentchannel");
                final String paymentURL = getIntent().getStringExtra("paymenturl");

                // The branches below test the defaulted channel (a missing one sends the generic
                // package-buy request) and pass the raw paymentURL.
                final String tempPaychannel = (paymentchannel == null) ? "" : paymentchannel;
                // The log tag is the class name of the String literal, "java.lang.String", not the
                // literal's text; logging happens only when AppFlags.animationsEnabled is set.
                if (AppFlags.animationsEnabled)
                    Log.i("PAY CANNEL".getClass().getName()
                            .toString(), String.valueOf(tempPaychannel));

                final String tempPayUrl = (paymentURL == null) ? "" : paymentURL;
                if (AppFlags.animationsEnabled)
                    Log.i("PAY URL".getClass().getName()
                            .toString(), String.valueOf(tempPayUrl));

                // Channel "02" hands the package to PaymentActivity under short keys. In balance
                // mode it also sends PKG_TYPE "balance" and debit type TYPE_CODE_1; otherwise it
                // sends TYPE_CODE_2.
                if (tempPaychannel.equals("02")) {
                    Intent payment = new Intent(this, PaymentActivity.class);
                    payment.putExtra("id", selectedPackage.id);
                    payment.putExtra("title", packageTitle);
                    payment.putExtra("u", paymentURL);
                    payment.putExtra("p", selectedPackage.packageId);
                    payment.putExtra("i", selectedPackage.name);
                    payment.putExtra("t", selectedPackage.tariff);
                    payment.putExtra("pc", paymentchannel);
                    if (balanceMode) {
                        payment.putExtra("PKG_TYPE", "balance");
                        payment.putExtra("dt", PaymentRequestBuilder.TYPE_CODE_1);
                    } else {
                        payment.putExtra("dt", PaymentRequestBuilder.TYPE_CODE_2);
                    }
                    ((NavigationHost) getParent()).navigate(getClass().getName(), payment);

                } else if (tempPaychannel.equals("03")) {

                    // Debit type is "01" in balance mode and "02" otherwise; the same rule is used
                    // by the "04" branch.
                    String debitType = balanceMode ? "01" : "02";
                    showErrorDialogFor(this.getParent());

                    String pc = paymentchannel;
                    // sp holds the tariff's digits and dp the current date-time. ad is the name
                    // with commas turned into dots, so "Combo 5,5GB" is sent as "Combo 5.5GB".
                    String dt = debitType, sp = PaymentSessionHelper.extractDigits(selectedPackage.tariff), dp = PaymentSessionHelper
                            .getCurrentDateTime(), ad = selectedPackage.name.replaceAll(",", "."),
                            pp = selectedPackage.packageId, pu = paymentURL;
                    // Each request branch passes its callback to RequestBuilder.getInstance before
                    // starting the request.
                    RequestBuilder.getInstance(new ActivityLaunchCallback(this));
                    String msisdn = ConnectionState2.getMsisdn();
                    String token = ConnectionState2.getToken();
                    // The seed is the byte at index 14 of encodedBytes minus one, narrowed to a
                    // byte and passed as all three decryptString arguments; the interned result is
                    // the last argument of submitTransaction.
                    byte seed = (byte) (encodedBytes[14] - 1);
                    RequestBuilder.submitTransaction(msisdn, pc, dt, sp, dp, ad, pp, token, null,
                            pu, decryptString(seed, seed, seed).intern());

                } else if (tempPaychannel.equals("00")) {
                    showErrorDialog();
                    if (balanceMode) {
                        RequestBuilder.getInstance(new BalancePurchaseCallback(this));
                        RequestBuilder.requestPackageRenewal(selectedPackage.packageId);
                    } else {
                        RequestBuilder.getInstance(new TariffResultCallback(this));
                        RequestBuilder.requestPackageOrder(selectedPackage.packageId);
                    }
                } else if (tempPaychannel.equals("04")) {
                    String debitType = balanceMode ? "01" : "02";
                    Intent payment = new Intent(this, PackageOrderActivity.class);
                    payment.putExtra("id", selectedPackage.id);
                    payment.putExtra(IntentKeys.title, packageTitle);
                    payment.putExtra("pkg_tariff", selectedPackage.tariff);
                    payment.putExtra("pkg_name", selectedPackage.name);
                    payment.putExtra("pkg_code", selectedPackage.packageId);
                    payment.putExtra("pkg_id", selectedPackage.id);
                    payment.putExtra("pkg_pay_method", debitType);
                    payment.putExtra("pkg_pay_channel", paymentchannel);
                    payment.putExtra("pkg_url", paymentURL);
                    if (balanceMode)
                        payment.putExtra("PKG_TYPE", "balance");

                    ((NavigationHost) getParent()).navigate(getClass().getName(), payment);
                } else {
                    ItemListActivity.tag = dialogFactory.getRequestProcessingMessage();
                    showErrorDialog();
                    PerfLogger perf = PerfLogger.forModule("PACKAGE");

                    // When PerfLogger is enabled, this records the total-load start and the "API
                    // BUY PACKAGE" start time, which PackageBuyCallback later stops.
                    if (PerfLogger.enabled)
                        perf.totalLoadTime = System.currentTimeMillis();

                    perf = PerfLogger.forModule("PACKAGE");
                    if (PerfLogger.enabled)
                        perf.durations.put("API BUY PACKAGE", System.currentTimeMillis());
                    RequestBuilder.getInstance(new PackageBuyCallback(this));
                    // org.json removes a key when put is given a null value, so the request
                    // carries "pkgid" but no "amount".
                    final String id = selectedPackage.packageId, amount = null;
                    // If either put throws JSONException, sendRequest is not reached and no
                    // request goes out.
                    try {
                        RequestBuilder.requestJson.put("pkgid", id);
                        RequestBuilder.requestJson.put("amount", amount);
                        RequestBuilder.sendRequest(RequestTypes.PACKAGE_BUY_URL);

                    } catch (JSONException e) {
                    }
                }
        }
    }

    /**
     * Creates the overlay on first call as a square of dimensionPixelSize on each side inside
     * backgroundLayout, then returns the same instance until update clears it.
     */
    @Override
    public final ImageView getImageView() {
        if (overlayImage == null) {
            overlayImage = new ImageView(this);
            overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            overlayImage.setLayoutParams(new LinearLayout.LayoutParams(
                    dimensionPixelSize, dimensionPixelSize));
            overlayImage.setDrawingCacheEnabled(false);
            backgroundLayout.addView(overlayImage);
        }
        return overlayImage;
    }

    /**
     * Clears the drawable and the reference and empties backgroundLayout, so the next getImageView
     * call builds and adds a fresh overlay.
     */
    @Override
    public final void update() {
        if (overlayImage != null) {
            overlayImage.setImageDrawable(null);
            overlayImage = null;
        }
        backgroundLayout.removeAllViews();
    }

    /**
     * The overlay slides up from a fifth of the screen height to its place, for example from 256
     * px when screenHeight is 1280; this runs only if the overlay exists at this point.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (overlayImage != null) {
            PropertyAnimator mAnimY = PropertyAnimator.create(overlayImage, "translationY", screenHeight / 5,
                    0F);
            mAnimY.setDuration(defaultSize);
            mAnimY.start();
        }
    }

    @Override
    protected void onPause() {
        // Here super.onPause runs before update, the reverse of the order in
        // PackageDetailActivity2.
        super.onPause();
        update();
    }

    /**
     * Read only by decryptString and by the seed computed in the "03" branch.
     */
    private static final byte[] encodedBytes = {107, -27, 83, 50, 4, -51, 5, 49, -49, 3, 51, -52,
            5, 44, 1, 5, -2, -48, 1,};

    // Decodes an obfuscated string from encodedBytes
    private static String decryptString(short offset, int len, short originalByteCount) {
        // The output length is 16 - len * 3, so len 2 gives 10 bytes. The first byte is offset * 2
        // + 53. Each later byte is the previous value minus the next encodedBytes entry plus one,
        // where the index starts at 3 - originalByteCount * 4 and is incremented before each read.
        byte[] bytes = new byte[16 - len * 3];
        int i = 0;
        int j = offset * 2 + 53;
        int mem = 3 - originalByteCount * 4;
        while (true) {
            bytes[i++] = (byte) j;
            if (i == bytes.length)
                return new String(bytes, 0);
            mem += 1;
            j = j - encodedBytes[mem] + 1;
        }
    }
}
