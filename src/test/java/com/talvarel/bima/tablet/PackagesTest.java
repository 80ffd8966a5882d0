/*
 * Drives the package and menu screens end to end under Robolectric. Each test signs a subscriber
 * in through AppDriver, opens one tab's NavigationHost and taps rows by their shown text. It then
 * waits with waitTop until the expected screen is on top of the group. Assertions read both the
 * rendered text (AppDriver.screen) and the server's records (AppDriver.subscriber,
 * AppDriver.state), so each flow is checked from the user's side and from what the server stored.
 * The helpers are meant to be used in order: openTab gives the group, waitTop gives the current
 * screen, and tap acts on that screen, so a tap never targets a screen that has not arrived yet.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.AppManager;
import app.ui.AppState;
import app.ui.HybridMenuActivity;
import app.ui.ItemListActivity;
import app.ui.ItemListActivity2;
import app.ui.LocalizedStrings2;
import app.ui.MainTabActivity;
import app.ui.NavigationHost;
import app.ui.PackageBannerActivity;
import app.ui.PackageBuyActivity;
import app.ui.PackageBuyActivity2;
import app.ui.PackageBuyActivity3;
import app.ui.PackageDetailActivity;
import app.ui.PackageDetailActivity2;
import app.ui.PageCache;
import app.ui.PaymentActivity;
import app.ui.PaymentSummaryActivity;
import app.ui.ResultActivity;
import app.ui.SpecialPackageActivity;
import app.ui.TextDetailActivity;
import app.ui.VasActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Packages and menu lists against the stand-in server, reached from the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    /**
     * The subscriber most tests sign in as. The refused-purchase and other error tests use
     * different numbers so their balances differ from this one.
     */
    private static final String SARI = "089644440004";

    @Before
    public void setUp() {
        // Runs before every test, because signIn and every screen's request need the server up.
        AppDriver.startServer();
        // Robolectric treats runtime permissions as denied until they are granted. Phone state is
        // granted for sign-in, and SEND_SMS is granted for the VAS test, which sends a real
        // SmsManager text that ShadowSmsManager records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.SEND_SMS);
    }

    /** Main signs the attached subscriber in; the main screen opens on the tab of the group of a top menu entry. */
    private static NavigationHost openTab(String msisdn, Class<?> group) throws Exception {
        // Sign-in returns the main tab screen. Its tabs are keyed by the group class's name, which
        // is why navigateTo and getActivity both use group.getName().
        MainTabActivity tabs = AppDriver.signIn(msisdn, new Intent());
        tabs.navigateTo(group.getName());
        // A condition that never holds turns waitFor into a fixed 100 ms pause, giving the tab's
        // activity time to start. The false result is ignored on purpose.
        AppDriver.waitFor(() -> false, 100);
        // The local activity manager holds the embedded group under the same tag. The cast
        // requires every tab group opened here to be a NavigationHost.
        return (NavigationHost) tabs.getLocalActivityManager().getActivity(group.getName());
    }

    /** Waits until the group's top screen is of the given class. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T waitTop(NavigationHost group, Class<T> type) {
        // The failure message is built before the wait starts, so on a timeout it names the screen
        // that was on top when waiting began, not the one at the end.
        assertTrue("expected " + type.getSimpleName() + ", got " + top(group).getClass().getSimpleName(),
                AppDriver.waitFor(() -> type.isInstance(top(group)), 15000));
        // The cast holds because the wait only succeeds once the top screen is an instance of
        // type.
        return (T) top(group);
    }

    /** Taps the view showing this text (its nearest clickable ancestor, e.g. a list row). */
    private static void tap(Activity screen, String text) {
        View v = AppDriver.findShown(screen.getWindow().getDecorView(), text);
        // On a miss, the whole screen's text is dumped, so a renamed label shows what was there
        // instead.
        assertNotNull("no \"" + text + "\" in\n" + AppDriver.screen(screen), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Labels are often plain TextViews inside a row. The loop above climbs to the first
        // ancestor with a click listener, and that view gets the click.
        v.performClick();
        // A fixed 50 ms pause lets the click's navigation start before the caller calls waitTop.
        AppDriver.waitFor(() -> false, 50);
    }

    /**
     * Returns the subscriber's entry whose pkgid matches, taking the first one found, or null when
     * the package is not owned. Tests use the null to check that a package was removed.
     */
    private static JSONObject owned(String msisdn, String pkgid) throws Exception {
        JSONArray pkgs = subscriber(msisdn).getJSONArray("packages");
        for (int i = 0; i < pkgs.length(); i++)
            if (pkgid.equals(pkgs.getJSONObject(i).getString("pkgid"))) return pkgs.getJSONObject(i);
        return null;
    }

    // The package tab lists the stored menu; rows route by href to the group and sub-list screens.
    @Test
    public void menuListsRouteByHref() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        ItemListActivity list = waitTop(group, ItemListActivity.class);
        assertTrue(AppDriver.screen(list).contains("Paket Hybrid"));
        // The "Paket Data" row routes to the package list screen PackageDetailActivity2, and
        // "Paket Malam" inside that list routes on to the ItemListActivity2 sub-list.
        tap(list, "Paket Data");
        PackageDetailActivity2 packages = waitTop(group, PackageDetailActivity2.class);
        assertTrue(AppDriver.screen(packages).contains("Data 5GB 30 hari"));
        tap(packages, "Paket Malam");
        ItemListActivity2 sub = waitTop(group, ItemListActivity2.class);
        assertTrue(AppDriver.screen(sub).contains("Malam 10GB 30 hari"));
    }

    // A package is bought; the result screen shows the server's message and the package is owned.
    @Test
    public void buyPackageShowsResultAndOwnsIt() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Paket Data");
        tap(waitTop(group, PackageDetailActivity2.class), "Data 1GB 7 hari");
        PackageBuyActivity2 buy = waitTop(group, PackageBuyActivity2.class);
        // The balance is read after the buy screen opens but before the click, so the difference
        // below comes from this purchase alone.
        long balance = subscriber(SARI).getLong("balance");
        buy.findViewById(R.id.buy).performClick();
        PaymentSummaryActivity result = waitTop(group, PaymentSummaryActivity.class);
        assertTrue(AppDriver.screen(result), AppDriver.screen(result).contains("Pembelian Data 1GB 7 hari berhasil"));
        // The package's price is 10000, so a balance of B before the purchase must read B − 10000
        // after it.
        assertEquals(balance - 10000, subscriber(SARI).getLong("balance"));
        // 1 GB is delivered as 1024 MB of remaining data.
        assertEquals(1024, owned(SARI, "DATA1").getLong("remaining_mb"));
    }

    // Error: the server refuses (balance too low): its message in a dialog, nothing bought.
    @Test
    public void buyRefusedShowsServerMessage() throws Exception {
        // This subscriber's balance is 5000, below the 10000 price the previous test charges, so
        // the server refuses the purchase.
        NavigationHost group = openTab("089622220002", AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Paket Data");
        tap(waitTop(group, PackageDetailActivity2.class), "Data 1GB 7 hari");
        waitTop(group, PackageBuyActivity2.class).findViewById(R.id.buy).performClick();
        // Passes only once the latest dialog is showing and its message holds the server's text. A
        // dialog with some other message keeps the wait going until it times out.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).contains("Your balance is not enough"), 15000));
        // The balance is still 5000, which proves the refused purchase charged nothing.
        assertEquals(5000, subscriber("089622220002").getLong("balance"));
    }

    /**
     * Reads the standard alert message view. It returns an empty string when the dialog has no
     * such TextView, so the caller's contains check fails instead of throwing.
     */
    private static String text(Dialog d) {
        View m = d.findViewById(android.R.id.message);
        return m instanceof TextView ? ((TextView) m).getText().toString() : "";
    }

    // A package with auto-renewal asks first; Yes buys it renewing; the stop confirmation stops it.
    @Test
    public void autoRenewalConfirmAndStop() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Paket Data");
        tap(waitTop(group, PackageDetailActivity2.class), "Data 5GB 30 hari");
        waitTop(group, PackageBuyActivity2.class).findViewById(R.id.buy).performClick();
        // A package with auto-renewal goes through the PackageBuyActivity3 confirmation screen,
        // and the prompt text comes from LocalizedStrings2. The success button is the Yes answer.
        PackageBuyActivity3 confirm = waitTop(group, PackageBuyActivity3.class);
        assertTrue(AppDriver.screen(confirm).contains(new LocalizedStrings2().getAutoRenewalPrompt()));
        confirm.findViewById(R.id.success).performClick();
        waitTop(group, PaymentSummaryActivity.class);
        assertEquals(1, owned(SARI, "DATA5").getInt("auto_renewal"));

        // The stop confirmation is opened directly through the group. It reuses the same
        // PackageBuyActivity3 class, with the package id and a message built from the stop prompt
        // plus the package name.
        group.navigate("stop", new Intent(group, PackageBuyActivity3.class).putExtra("id", "DATA5")
                .putExtra("message", new LocalizedStrings2().getStopActivatePrompt() + "Data 5GB 30 hari?"));
        waitTop(group, PackageBuyActivity3.class).findViewById(R.id.success).performClick();
        PaymentSummaryActivity stopped = waitTop(group, PaymentSummaryActivity.class);
        assertTrue(AppDriver.screen(stopped).contains("telah dihentikan"));
        // Confirming the stop removes the package from the subscriber's list, so owned() returns
        // null.
        assertEquals(null, owned(SARI, "DATA5"));
    }

    // The VAS list leads to the SMS purchase: the server names the SMS, it is sent, its result shows.
    @Test
    public void vasBuySendsServersSms() throws Exception {
        // The tab keyed by PageCache opens on the VAS list, which is a ListDetailActivity.
        NavigationHost group = openTab(SARI, PageCache.class);
        tap(waitTop(group, app.ui.ListDetailActivity.class), "Nada Sambung");
        tap(waitTop(group, VasActivity.class), "Nada Sambung Pop");
        PackageBuyActivity buy = waitTop(group, PackageBuyActivity.class);
        buy.findViewById(R.id.vas_buy).performClick();
        // ShadowSmsManager keeps the last text sent through the default SmsManager. Its params
        // stay null until the buy screen sends one.
        ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
        assertTrue(AppDriver.waitFor(() -> sms.getLastSentTextMessageParams() != null, 15000));
        // The number and body both come from the server's reply, not from the app.
        assertEquals("1212", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("REG RBT1", sms.getLastSentTextMessageParams().getText());
        // The buy screen is sent the sent-status broadcast with RESULT_OK by hand. The result
        // screen is awaited only after this, so reaching it shows the broadcast is what moves the
        // flow on.
        buy.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        PaymentSummaryActivity result = waitTop(group, PaymentSummaryActivity.class);
        assertTrue(AppDriver.screen(result).contains("Kirim SMS REG RBT1 ke 1212"));
        JSONArray orders = state().getJSONArray("vas_orders");
        // The server's newest VAS order, the last in the array, must be for this item.
        assertEquals("RBT1", orders.getJSONObject(orders.length() - 1).getString("pkgid"));
    }

    // The special package asks the server for a recommendation, shows it, and buys it.
    @Test
    public void recommendedPackageShownAndBought() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Paket Spesial Untukmu");
        ResultActivity result = waitTop(group, ResultActivity.class);
        assertTrue(AppDriver.screen(result).contains("Data 1GB 7 hari"));
        // The R.id.total view holds the recommended package's name. That name is the key used to
        // find the package in the catalogue and in the owned list.
        String recommended = ((TextView) result.findViewById(R.id.total)).getText().toString();
        group.navigate("special", new Intent(group, SpecialPackageActivity.class));
        SpecialPackageActivity special = waitTop(group, SpecialPackageActivity.class);
        assertTrue(AppDriver.screen(special).contains(recommended));
        special.findViewById(R.id.loginbuttontext).performClick();
        // Completion is observed through the static ItemListActivity.tag field, polled until it
        // mentions the recommended name.
        assertTrue(AppDriver.waitFor(() -> ItemListActivity.tag != null && ItemListActivity.tag.contains(recommended), 15000));
        JSONArray cat = state().getJSONArray("catalogue");
        String pkgid = null;
        // Looks the name up in the catalogue. If two entries share the name, the last match wins.
        for (int i = 0; i < cat.length(); i++)
            if (cat.getJSONObject(i).getString("name").equals(recommended)) pkgid = cat.getJSONObject(i).getString("pkgid");
        assertNotNull("the recommended package is in the catalogue", pkgid);
        assertNotNull("the recommended package is owned", owned(SARI, pkgid));
    }

    // A recommendation whose usage breakdown has four entries shows a row for each.
    @Test
    public void recommendationShowsEveryUsageRow() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        // A hand-built reply whose before_content has four key and value entries. Checking that
        // the fourth key is shown proves no row past the third is dropped.
        String reply = "{\"code\":200,\"data\":{\"name\":\"Data 5GB 30 hari\",\"pkg_code\":\"DATA5\",\"before_content\":["
                + "{\"key\":\"Data 1GB 7 hari\",\"value\":\"40\"},{\"key\":\"Malam 10GB 30 hari\",\"value\":\"30\"},"
                + "{\"key\":\"Hybrid 3GB 30 hari\",\"value\":\"20\"},{\"key\":\"Hybrid 8GB 30 hari\",\"value\":\"10\"}]}}";
        group.navigate("result", new Intent(group, ResultActivity.class).putExtra("id", "112").putExtra("json", reply));
        ResultActivity result = waitTop(group, ResultActivity.class);
        assertTrue(AppDriver.screen(result), AppDriver.screen(result).contains("Hybrid 8GB 30 hari"));
    }

    // An upsell offer's buy screen opened without a channel, for an item the stored menu does not
    // hold, buys the offered package with the generic request.
    @Test
    public void upsellWithoutChannelBuysOffer() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        // The offer names the package by code NIGHT10. Ownership of NIGHT10, not of id 999, shows
        // that the purchase used the offer.
        String offer = "{\"data\":{\"code\":\"NIGHT10\",\"name\":\"Malam 10GB 30 hari\",\"tariff\":\"Rp 25.000\"}}";
        // The id 999 matches no stored menu item, and no channel extra is passed, so the buy
        // screen has only the UPSELL offer to act on.
        group.navigate("buy", new Intent(group, PackageBuyActivity2.class).putExtra("id", "999").putExtra("title", "Malam 10GB 30 hari")
                .putExtra("UPSELL", offer));
        waitTop(group, PackageBuyActivity2.class).findViewById(R.id.buy).performClick();
        PaymentSummaryActivity result = waitTop(group, PaymentSummaryActivity.class);
        assertTrue(AppDriver.screen(result), AppDriver.screen(result).contains("Malam 10GB 30 hari"));
        assertNotNull(owned(SARI, "NIGHT10"));
    }

    // A hybrid menu item shows its details and leads to payment.
    @Test
    public void hybridItemLeadsToPayment() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Paket Hybrid");
        tap(waitTop(group, ItemListActivity2.class), "Hybrid 3GB 30 hari");
        HybridMenuActivity item = waitTop(group, HybridMenuActivity.class);
        // The price and description shown come from the chosen hybrid menu item.
        assertTrue(AppDriver.screen(item).contains("Rp 35.000"));
        assertTrue(AppDriver.screen(item).contains("3GB + 100 menit, 30 hari"));
        item.findViewById(R.id.vas_buy).performClick();
        // The payment screen receives the item's id "121" as its "id" extra.
        assertEquals("121", waitTop(group, PaymentActivity.class).getIntent().getStringExtra("id"));
    }

    // A 16-digit voucher reloads the balance; a wrong length shows the app's message and sends nothing.
    @Test
    public void voucherReloadsBalance() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Isi Pulsa");
        PackageDetailActivity reload = waitTop(group, PackageDetailActivity.class);
        long balance = subscriber(SARI).getLong("balance");
        ((EditText) reload.findViewById(R.id.reload_voucher)).setText("123456789012345");
        reload.findViewById(R.id.reload_button).performClick();
        // The error is set on the screen's own message view, not in a dialog.
        assertEquals(new LocalizedStrings2().getVoucherLengthError(), ((TextView) reload.findViewById(R.id.reload_message)).getText().toString());
        // A 500 ms wait that must time out with the reload screen still on top, showing that
        // nothing was sent and no navigation happened.
        assertFalse(AppDriver.waitFor(() -> !(top(group) instanceof PackageDetailActivity), 500));

        ((EditText) reload.findViewById(R.id.reload_voucher)).setText("1234567890123456");
        reload.findViewById(R.id.reload_button).performClick();
        PaymentSummaryActivity result = waitTop(group, PaymentSummaryActivity.class);
        assertTrue(AppDriver.screen(result).contains("Isi ulang Rp 10.000 berhasil"));
        assertEquals(balance + 10000, subscriber(SARI).getLong("balance"));
    }

    // Error: a used voucher is refused by the server: its message in a dialog.
    @Test
    public void usedVoucherShowsServerMessage() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        tap(waitTop(group, ItemListActivity.class), "Isi Pulsa");
        PackageDetailActivity reload = waitTop(group, PackageDetailActivity.class);
        ((EditText) reload.findViewById(R.id.reload_voucher)).setText("0000111122223333");
        reload.findViewById(R.id.reload_button).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog()).contains("Kode voucher tidak valid"), 15000));
    }

    // The message screens show the passed message; OK returns to the home tab.
    @Test
    public void messageScreensShowMessageAndReturn() throws Exception {
        NavigationHost group = openTab(SARI, AppState.class);
        // TextDetailActivity simply displays its "message" extra.
        group.navigate("text", new Intent(group, TextDetailActivity.class).putExtra("message", "Permintaan Anda diproses"));
        TextDetailActivity text = waitTop(group, TextDetailActivity.class);
        assertTrue(AppDriver.screen(text).contains("Permintaan Anda diproses"));
        group.navigate("banner", new Intent(group, PackageBannerActivity.class).putExtra("message", "Batas kredit diubah").putExtra("#package", "Kredit"));
        PackageBannerActivity banner = waitTop(group, PackageBannerActivity.class);
        assertTrue(AppDriver.screen(banner).contains("Batas kredit diubah"));
        banner.findViewById(R.id.info_action_button).performClick();
        // The info action button switches the main screen to the tab tagged with AppManager's
        // class name, which is the home tab.
        assertEquals(AppManager.class.getName(), ((MainTabActivity) group.getParent()).tabHost.getCurrentTabTag());
    }
}
