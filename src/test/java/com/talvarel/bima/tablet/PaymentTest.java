/*
 * Drives the payment flows under Robolectric: channel choice on PaymentActivity, the gateway's
 * channel screens, the web payment pages, bill payment, and the PaymentRequestBuilder and
 * PaymentSessionHelper helpers. Robolectric's WebView loads nothing, so the PostingWebView shadow
 * registered through @Config records the URL and bytes each page posts, and fields() decodes them.
 * A page's completion is simulated by calling its "Genie" JavaScript bridge through reflection. An
 * order is marked paid through AppDriver.admin on /stub/pay. The created order is always read back
 * as the last entry of the server's "payments" array, so each test expects its own order to be the
 * newest.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.state;
import static com.talvarel.bima.tablet.AppDriver.subscriber;
import static com.talvarel.bima.tablet.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.AnimHost;
import app.ui.AppManager;
import app.ui.AppState;
import app.ui.LocalizedStrings2;
import app.ui.MainTabActivity;
import app.ui.NavigationHost;
import app.ui.PackageBuyActivity2;
import app.ui.PackageConfirmActivity;
import app.ui.PackageOrderActivity;
import app.ui.PaymentActivity;
import app.ui.PaymentChannelActivity;
import app.ui.PaymentRequestBuilder;
import app.ui.PaymentSessionHelper;
import app.ui.PaymentStepActivity;
import app.ui.PaymentSummaryActivity;
import app.ui.ResultActivity;
import app.ui.WebPageActivity;
import app.ui.WebPaymentActivity;
import app.ui.WebViewActivity;
import app.ui.WebViewActivity2;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** Payment against the stand-in server, inside the package tab of a signed-in main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentTest.PostingWebView.class)
public class PaymentTest {
    /** Records what a WebView was asked to post (Robolectric's WebView loads nothing). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * The URL and body of the last postUrl call. Both are null until a page posts, and each
         * later post overwrites them.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces WebView.postUrl for every WebView in these tests, so the screens' posts are
         * captured instead of loaded.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
        }
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Only phone state is granted here, because no test in this class sends an SMS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Main signs the attached subscriber in; the main screen opens with the package tab selected. */
    private static NavigationHost packageTab(String msisdn) throws Exception {
        MainTabActivity tabs = AppDriver.signIn(msisdn, new Intent());
        tabs.navigateTo(AppState.class.getName());
        // Polls up to 5 s for the tab's group activity to exist, instead of pausing for a fixed
        // time. The assertNotNull below fails the test if it never appears.
        AppDriver.waitFor(() -> tabs.getLocalActivityManager().getActivity(AppState.class.getName()) != null, 5000);
        NavigationHost group = (NavigationHost) tabs.getLocalActivityManager().getActivity(AppState.class.getName());
        assertNotNull(group);
        return group;
    }

    /**
     * The extras are key and value pairs: "id", "111", "title", "Data 1GB 7 hari" become two
     * string extras. An odd count makes the last key read past the array and throw.
     */
    private static Activity open(NavigationHost group, Class<?> screen, String... extras) {
        Intent intent = new Intent(group, screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        group.navigate("test", intent);
        // Returns whatever is on top right after navigate, so it relies on the group starting the
        // screen synchronously.
        return top(group);
    }

    /** The first view under root whose own text is exactly this (a row's or button's label). */
    private static View labelled(View root, String text) {
        // Hidden subtrees are skipped entirely, so a label inside an invisible or gone view never
        // matches. Matching is exact, which is what lets "Pulsa" and "Potong Pulsa" be tapped as
        // separate rows.
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        // Depth-first in child order, so the first visible match in layout order wins.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = labelled(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Taps the channel row (PaymentActivity) or button labelled so. */
    private static void tap(Activity screen, String label) {
        View v = labelled(screen.getWindow().getDecorView(), label);
        assertNotNull(label + " in\n" + AppDriver.screen(screen), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Runs what a tap posted (dialog buttons and list items answer through the main looper). */
    private static void idle() {
        // Dialog button clicks and list item clicks post their handlers to the main looper.
        // Without idling it, the next screen or the handler's answer would not be seen yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a showing AlertDialog. dialogText then turns
        // that case into an empty string instead of throwing.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String dialogText() {
        AlertDialog d = dialog();
        TextView t = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return t == null ? "" : t.getText().toString();
    }

    private static JSONObject lastPayment() throws Exception {
        JSONArray payments = state().getJSONArray("payments");
        // Null when the server has recorded no payment. Otherwise this is the newest order.
        return payments.length() == 0 ? null : payments.getJSONObject(payments.length() - 1);
    }

    /**
     * Finds the first WebView depth-first, with or without visibility, because the page's view is
     * searched from the window's root.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    private static PostingWebView posted(Activity screen) {
        WebView web = webView(screen.getWindow().getDecorView());
        assertNotNull(AppDriver.screen(screen), web);
        // Shadow.extract returns the PostingWebView instance because @Config registered it as
        // WebView's shadow. The cast would fail without that registration.
        return (PostingWebView) org.robolectric.shadow.api.Shadow.extract(web);
    }

    /** Calls the page's finish bridge the way the page's script does (Genie.finish()). */
    private static void pageFinishes(PostingWebView web) throws Exception {
        // The bridge object the screen registered under the name "Genie". Calling its finish
        // method here stands in for the page script's call.
        Object bridge = web.getJavascriptInterface("Genie");
        Method finish = bridge.getClass().getMethod("finish");
        // getMethod finds only public methods, but invoking one on a class that is not public
        // still throws IllegalAccessException. setAccessible avoids that.
        finish.setAccessible(true);
        finish.invoke(bridge);
    }

    /** A posted form's or query's fields, decoded the way the gateway reads them. */
    private static java.util.Map<String, String> fields(String form) throws Exception {
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        for (String pair : form.split("&"))
            fields.put(pair.split("=", 2)[0], java.net.URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
        return fields;
    }

    private static MainTabActivity tabs(NavigationHost group) {
        // A tab group's parent is the MainTabActivity that hosts it, and that activity owns the
        // tabHost whose current tag the tests check.
        return (MainTabActivity) group.getParent();
    }

    // A package's channels: card -> the gateway's channel screen; balance cut with bonus -> the
    // upsell offer -> the offered package's buy screen; the default channel -> the package's buy screen.
    @Test
    public void packageChannelsOpenTheirScreens() throws Exception {
        NavigationHost group = packageTab("089611110001");
        Activity pay = open(group, PaymentActivity.class, "id", "111", "title", "Data 1GB 7 hari");
        String screen = AppDriver.screen(pay);
        // All three channel rows must be listed for this package before any is tapped.
        assertTrue(screen, screen.contains("Potong Pulsa") && screen.contains("Kartu Kredit") && screen.contains("Transfer Bank"));

        tap(pay, "Kartu Kredit");
        Activity channels = top(group);
        assertTrue(channels instanceof PaymentChannelActivity);
        // The channel list loads from the server after the screen opens, hence the wait for one of
        // its entries.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("Dompet DOKU"), 15000));
        JSONObject order = lastPayment();
        // Opening the card channel already creates an unpaid order for the package's code.
        assertEquals("DATA1", order.getString("code"));
        assertEquals("unpaid", order.getString("status"));
        group.onBackPressed();

        // The exact label "Pulsa" is a different row from "Potong Pulsa". It leads to the upsell
        // dialog, and the dialog's positive button opens the offered package's buy screen.
        tap(pay, "Pulsa");
        assertTrue(AppDriver.waitFor(() -> dialogText().contains("Malam 10GB 30 hari"), 15000));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(top(group) instanceof PackageBuyActivity2);
        assertTrue(AppDriver.screen(top(group)).contains("Malam 10GB 30 hari"));
        group.onBackPressed();

        tap(pay, "Potong Pulsa");
        assertTrue(top(group) instanceof PackageBuyActivity2);
        assertTrue(AppDriver.screen(top(group)).contains("Data 1GB 7 hari"));
    }

    // A gateway channel posts the order's form into the web payment page; once the gateway reports
    // the order paid, the page's finish returns to the home tab and the package is delivered.
    @Test
    public void webPaymentPostsFormAndFinishReturnsHome() throws Exception {
        NavigationHost group = packageTab("089611110001");
        Activity pay = open(group, PaymentActivity.class, "id", "112", "title", "Data 5GB 30 hari");
        tap(pay, "Transfer Bank");
        Activity channels = top(group);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("ATM Permata VA"), 15000));
        tap(channels, "ATM Mandiri VA");
        Activity web = top(group);
        assertTrue(web instanceof WebPaymentActivity);
        PostingWebView page = posted(web);
        String orderId = lastPayment().getString("id");
        // The page is posted to the payment page path ending in the order's id, and the form
        // carries the same id as ORDER.
        assertTrue(page.postedUrl, page.postedUrl.endsWith("/pro/payment/page/" + orderId));
        String form = new String(page.postedData, StandardCharsets.UTF_8);
        assertTrue(form, form.contains("PAYMENTCHANNEL=41") && form.contains("ORDER=" + orderId));

        // Marks the order paid on the server before the page reports finishing, matching the order
        // in which a real gateway would answer.
        AppDriver.admin("/stub/pay", "{\"id\":\"" + orderId + "\"}");
        pageFinishes(page);
        assertTrue(AppDriver.waitFor(() -> AppManager.class.getName().equals(tabs(group).tabHost.getCurrentTabTag()), 5000));
        // 5 GB is delivered as 5120 MB, which shows the paid order delivered the package.
        assertTrue(subscriber("089611110001").getJSONArray("packages").toString().contains("DATA5\",\"remaining_mb\":5120"));
    }

    // A credit item's payment page gets the order's values as the gateway reads them (a "+" in
    // the name stays a "+"), allows no insecure content, and a bad certificate cancels it; the page
    // opened without its form posts an empty one.
    @Test
    public void webPaymentFormEncodedAndBadCertificateCancelled() throws Exception {
        NavigationHost group = packageTab("089611110001");
        // PKG_TYPE "balance" marks a credit item, and its name contains a "+" to check how the
        // form is encoded.
        tap(open(group, PaymentActivity.class, "id", "143", "title", "Indie+ 50rb", "PKG_TYPE", "balance"), "Transfer Bank");
        Activity channels = top(group);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("ATM Mandiri VA"), 15000));
        tap(channels, "ATM Mandiri VA");
        Activity web = top(group);
        PostingWebView page = posted(web);
        assertEquals("Indie+ 50rb", lastPayment().getString("name"));
        // BASKET is name, price with two decimals, quantity 1, and total. With one unit, 50000.00
        // appears twice, and the "+" in the name survives decoding.
        assertEquals("Indie+ 50rb,50000.00,1,50000.00", fields(new String(page.postedData, StandardCharsets.UTF_8)).get("BASKET"));
        WebView view = webView(web.getWindow().getDecorView());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        Choice choice = new Choice();
        // The error argument is null because the handler's answer, recorded by Choice, is all that
        // is checked.
        page.getWebViewClient().onReceivedSslError(view, choice, null);
        // The dialog's positive button still cancels the load instead of proceeding.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("cancel", choice.made);
        // Opening the payment page with only a "u" extra and no form posts a zero-length body, not
        // a null one.
        assertEquals(0, posted(open(group, WebPaymentActivity.class, "u", page.postedUrl)).postedData.length);
    }

    // Payment helpers: a gateway request built with no extras reads back as given; 60 days and two
    // years count as months and years; the device id is returned but kept out of the log.
    @Test
    public void paymentHelpersEncodeCountAndKeepDeviceIdOutOfLog() throws Exception {
        NavigationHost group = packageTab("089611110001");
        // A query built directly from its inputs must decode to the same BASKET the page's form
        // carries for this item.
        String query = PaymentRequestBuilder.buildRequestQuery("089611110001", "Indie+ 50rb", "Rp 50.000", "15", "B");
        assertEquals("Indie+ 50rb,50000.00,1,50000.00", fields(query).get("BASKET"));
        LocalizedStrings2 words = new LocalizedStrings2();
        // 60 days in milliseconds (60 × 86400000) gives "2" with the month suffix and the "ago"
        // suffix. The second argument is 0.
        assertEquals("2" + words.getMonthSuffix() + words.getAgoSuffix(), PaymentSessionHelper.formatDuration(60L * 86400000L, 0));
        // 730 days, two 365-day years, gives "2" with the year suffix.
        assertEquals("2" + words.getYearSuffix() + words.getAgoSuffix(), PaymentSessionHelper.formatDuration(730L * 86400000L, 0));
        AnimHost home = AppDriver.home(tabs(group));
        // The device id comes from the shadowed TelephonyManager of the home screen's context.
        shadowOf((TelephonyManager) home.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", PaymentSessionHelper.getDeviceImei(home));
        // Every log line under the "IMEI" tag is checked, so the id may be logged only in a form
        // that leaves out its digits.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IMEI"))
            assertFalse(item.msg, item.msg.contains("356938035643809"));
    }

    // Returning from the payment page (Back, or the page's finish) shows the channel screen as it
    // was: the order is made once.
    @Test
    public void returningFromPaymentPageKeepsOneOrder() throws Exception {
        NavigationHost group = packageTab("089611110001");
        tap(open(group, PaymentActivity.class, "id", "111", "title", "Data 1GB 7 hari"), "Kartu Kredit");
        Activity channels = top(group);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("Dompet DOKU"), 15000));
        tap(channels, "Dompet DOKU");
        // Back from the payment page must reveal the same channel screen instance, not a reloaded
        // one.
        group.onBackPressed();
        assertTrue(top(group) == channels);
        tap(channels, "Dompet DOKU");
        pageFinishes(posted(top(group)));
        assertTrue(top(group) == channels);
        // After two visits to the page, the server still holds a single order. Neither the return
        // by Back nor the return by the page's finish may create another.
        assertEquals(1, state().getJSONArray("payments").length());
    }

    // The special package's buy button pays the recommended package by a gateway channel at its price.
    @Test
    public void specialPackageReachesGatewayWithItsAmount() throws Exception {
        NavigationHost group = packageTab("089644440004");
        // The package tab opens on the menu list, so its special item can be tapped on the top
        // screen directly.
        tap(top(group), "Paket Spesial Untukmu");
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof ResultActivity, 15000));
        // The recommendation screen's close button goes on to payment for the recommended package.
        top(group).findViewById(R.id.close).performClick();
        Activity pay = top(group);
        assertTrue(pay instanceof PaymentActivity);
        tap(pay, "Transfer Bank");
        Activity channels = top(group);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("ATM Permata VA"), 15000));
        assertEquals("NIGHT10", lastPayment().getString("code"));
        // The order carries the recommended package's code and its price of 25000.
        assertEquals(25000, lastPayment().getLong("amount"));
    }

    /** The package menu's "#payment" item: the outstanding bills (PaymentStepActivity). */
    private static Activity bills(NavigationHost group) {
        // Tapping the bills row always opens PaymentStepActivity first, whatever the subscriber's
        // type.
        tap(top(group), "Bayar Tagihan");
        assertTrue(top(group) instanceof PaymentStepActivity);
        return top(group);
    }

    /** The bills of a hybrid subscriber go on to PackageConfirmActivity by themselves. */
    private static Activity confirmBill(NavigationHost group) {
        bills(group);
        // For a hybrid subscriber, the bill screen moves on to PackageConfirmActivity by itself,
        // so no tap is needed.
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof PackageConfirmActivity, 15000));
        return top(group);
    }

    /** Picks the payment method (the "#payment" item's channels), types the amount where shown, and confirms. */
    private static void payBill(Activity confirm, String method, String amount) {
        confirm.findViewById(R.id.payment_method_button).performClick();
        // The dialog lists the methods in this order, so a method's position in the array is the
        // list item index clicked.
        String[] methods = {"Transfer Bank", "Kartu Kredit", "CIMB Clicks", "Debit Online"};
        shadowOf(dialog()).clickOnItem(java.util.Arrays.asList(methods).indexOf(method));
        idle();
        // A null amount leaves the input untouched, for screens where the amount is hidden and set
        // by the method.
        if (amount != null)
            ((EditText) confirm.findViewById(R.id.amount_input)).setText(amount);
        confirm.findViewById(R.id.info_action_button).performClick();
    }

    // A hybrid subscriber's bill, paid in part within min/max by the chosen method's (card) channel.
    @Test
    public void outstandingBillPaidByChosenChannel() throws Exception {
        NavigationHost group = packageTab("089633330003");
        Activity confirm = confirmBill(group);
        String screen = AppDriver.screen(confirm);
        // The bill's maximum of 80000 is shown, and the chosen 50000 lies within it.
        assertTrue(screen, screen.contains("089633330003") && screen.contains("Max - Rp. 80.000"));
        payBill(confirm, "Kartu Kredit", "50000");
        Activity channels = top(group);
        assertTrue(channels instanceof PaymentChannelActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("Dompet DOKU"), 15000));
        JSONObject order = lastPayment();
        assertEquals("bill", order.getString("kind"));
        assertEquals(50000, order.getLong("amount"));
        AppDriver.admin("/stub/pay", "{\"id\":\"" + order.getString("id") + "\"}");
        // After the forced payment, the bill reads 80000 − 50000 = 30000.
        assertEquals(30000, subscriber("089633330003").getJSONArray("bills").getJSONObject(1).getLong("amount"));
    }

    // Without a hybrid type: the bill list's pay button; the amount is hidden and is the picked method's minimum.
    @Test
    public void billWithoutHybridTypePaysPickedMethodsMinimum() throws Exception {
        NavigationHost group = packageTab("089622220002");
        Activity step = bills(group);
        // Waits for the bill list to load with its 120000 entry before tapping Pay.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(step).contains("Rp 120.000"), 15000));
        tap(step, "Pay");
        Activity confirm = top(group);
        assertTrue(confirm instanceof PackageConfirmActivity);
        payBill(confirm, "Kartu Kredit", null);
        Activity channels = top(group);
        assertTrue(AppDriver.screen(channels), channels instanceof PaymentChannelActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(channels).contains("Dompet DOKU"), 15000));
        assertEquals("bill", lastPayment().getString("kind"));
        // With the amount hidden, the order uses the card method's minimum of 20000, not the
        // bill's 120000.
        assertEquals(20000, lastPayment().getLong("amount"));
    }

    // Error: a hybrid subscriber's amount under the method's minimum or over the bill -> the message, no order.
    @Test
    public void amountOutOfRangeShowsMessageWithoutOrder() throws Exception {
        NavigationHost group = packageTab("089633330003");
        Activity confirm = confirmBill(group);
        // 15000 is below the card method's minimum of 20000, so the minimum message shows.
        payBill(confirm, "Kartu Kredit", "15000");
        assertTrue(dialogText(), dialogText().startsWith("Pembayaran minimal"));
        ((EditText) confirm.findViewById(R.id.amount_input)).setText("90000");
        confirm.findViewById(R.id.info_action_button).performClick();
        assertTrue(dialogText(), dialogText().startsWith("Pembayaran maksimal"));
        assertTrue(top(group) == confirm);
        // Neither refused amount created an order, and the confirm screen stays on top.
        assertEquals(0, state().getJSONArray("payments").length());
    }

    // Internet banking: the payer's form orders the payment, the card page is posted, and the
    // page's finish returns to the home tab.
    @Test
    public void cardPagePostedAndFinishReturnsHome() throws Exception {
        NavigationHost group = packageTab("089633330003");
        // The internet-banking method leads to the payer form PackageOrderActivity instead of a
        // channel screen.
        payBill(confirmBill(group), "CIMB Clicks", "20000");
        Activity form = top(group);
        assertTrue(form instanceof PackageOrderActivity);
        ((EditText) form.findViewById(R.id.order_name)).setText("Citra Lestari");
        ((EditText) form.findViewById(R.id.order_email)).setText("citra@example.invalid");
        // Submitting the form orders the payment, and only then does WebPageActivity open and post
        // the page.
        form.findViewById(R.id.order_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof WebPageActivity, 15000));
        PostingWebView page = posted(top(group));
        JSONObject order = lastPayment();
        assertEquals(20000, order.getLong("amount"));
        assertTrue(page.postedUrl.endsWith("/pro/payment/page/" + order.getString("id")));
        assertTrue(new String(page.postedData, StandardCharsets.UTF_8).contains("ORDER=" + order.getString("id")));
        pageFinishes(page);
        assertTrue(AppDriver.waitFor(() -> AppManager.class.getName().equals(tabs(group).tabHost.getCurrentTabTag()), 5000));
    }

    // The direct channel (03): the buy screen orders the payment and opens the payment page for a
    // result; the order's form is posted, and the page's finish closes it back to the buy screen.
    @Test
    public void directChannelPagePostedForResultAndFinishCloses() throws Exception {
        NavigationHost group = packageTab("089611110001");
        Activity pay = open(group, PaymentActivity.class, "id", "122", "title", "Hybrid 8GB 30 hari");
        tap(pay, "Debit Online");
        Activity buy = top(group);
        assertTrue(buy instanceof PackageBuyActivity2);
        while (shadowOf(buy).getNextStartedActivityForResult() != null) ; // the sign-in's start of the tabs
        // The buy button's label comes from LocalizedStrings2, so the test follows any change in
        // wording.
        tap(buy, new LocalizedStrings2().getBuyLabel());
        assertTrue(AppDriver.waitFor(() -> shadowOf(buy).peekNextStartedActivityForResult() != null, 15000));
        ShadowActivity.IntentForResult started = shadowOf(buy).getNextStartedActivityForResult();
        // The payment page is started for a result with request code 100.
        assertEquals(100, started.requestCode);
        JSONObject order = lastPayment();
        assertEquals("HYB8", order.getString("code"));
        assertEquals("03", order.getString("channel"));
        assertEquals(75000, order.getLong("amount"));
        // Robolectric only records the start, so the page is built here from the recorded intent
        // in order to run it.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        PostingWebView page = posted(web);
        assertTrue(page.postedUrl, page.postedUrl.endsWith("/pro/payment/page/" + order.getString("id")));
        String form = new String(page.postedData, StandardCharsets.UTF_8);
        assertTrue(form, form.contains("ORDER=" + order.getString("id")) && form.contains("PAYMENTCHANNEL=03"));
        pageFinishes(page);
        assertTrue(web.isFinishing());
        // The page's finish leaves the result as RESULT_CANCELED, and the buy screen below stays
        // on top of the group.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertTrue(top(group) == buy);
    }

    /** An SSL error handler that records its answer; like a device's, it takes only the first. */
    static final class Choice extends SslErrorHandler {
        String made;

        @Override
        public void proceed() {
            if (made == null) made = "proceed";
        }

        @Override
        public void cancel() {
            if (made == null) made = "cancel";
        }
    }

    // Error: a bank transfer page with a bad certificate is cancelled (no insecure content either):
    // the positive button leaves it cancelled, the negative closes the page. Stopped and started again,
    // the screen holds one page.
    @Test
    public void sslErrorCancelsOrCloses() throws Exception {
        NavigationHost group = packageTab("089633330003");
        // The same 15000 that card payment refuses is accepted for bank transfer, so the minimums
        // differ by method.
        payBill(confirmBill(group), "Transfer Bank", "15000");
        Activity direct = top(group);
        direct.findViewById(R.id.order_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof WebViewActivity2, 15000));
        Activity web = top(group);
        PostingWebView page = posted(web);
        assertTrue(page.postedUrl.endsWith("/pro/payment/page/" + lastPayment().getString("id")));
        WebView view = webView(web.getWindow().getDecorView());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // Runs the stop, restart and start callbacks through reflection. The container must then
        // still hold one page, not a second WebView added on restart.
        for (String step : new String[] {"onStop", "onRestart", "onStart"})
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(web, step);
        assertEquals(1, ((ViewGroup) web.findViewById(R.id.web_container)).getChildCount());
        // The view and its shadow are read again after the restart, so the error below goes to the
        // page that is actually in the container.
        view = webView(web.getWindow().getDecorView());
        page = posted(web);

        Choice choice = new Choice();
        page.getWebViewClient().onReceivedSslError(view, choice, null);
        // The positive button records cancel, and the screen stays open.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("cancel", choice.made);
        assertFalse(web.isFinishing());
        // A fresh Choice is used for the second error, because the first handler has already taken
        // its answer.
        page.getWebViewClient().onReceivedSslError(view, new Choice(), null);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button closes the page screen.
        assertTrue(web.isFinishing());
    }

    // Buying with the default channel shows the purchase result; its button returns home.
    @Test
    public void purchaseResultReturnsHome() throws Exception {
        NavigationHost group = packageTab("089611110001");
        Activity pay = open(group, PaymentActivity.class, "id", "111", "title", "Data 1GB 7 hari");
        tap(pay, "Potong Pulsa");
        Activity buy = top(group);
        tap(buy, new LocalizedStrings2().getBuyLabel());
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof PaymentSummaryActivity, 15000));
        Activity result = top(group);
        assertTrue(AppDriver.screen(result), AppDriver.screen(result).contains("Data 1GB"));
        // The result screen's back button switches the main screen to the home tab.
        result.findViewById(R.id.btn_back_to_main).performClick();
        assertEquals(AppManager.class.getName(), tabs(group).tabHost.getCurrentTabTag());
    }
}
