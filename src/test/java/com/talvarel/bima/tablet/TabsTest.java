/*
 * Drives the signed-in tabbed main screen under Robolectric through AppDriver, against the local
 * server that setUp starts with subscriber 089611110001 attached and the language set to "id".
 * Each test signs in through AppDriver.signIn and taps views on the home or settings screen. It
 * then checks the tab host, the AppManager navigation group, the subscriber record kept by the
 * server, the newest showing AlertDialog and the next started Activity intent. Replies arrive
 * asynchronously, so they are awaited by polling AppDriver.waitFor with a timeout in milliseconds.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.group;
import static com.talvarel.bima.tablet.AppDriver.home;
import static com.talvarel.bima.tablet.AppDriver.signIn;
import static com.talvarel.bima.tablet.AppDriver.subscriber;
import static com.talvarel.bima.tablet.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import app.ui.AnimHost;
import app.ui.AppManager;
import app.ui.AppState;
import app.ui.BaseAnimActivity;
import app.ui.BillRepository;
import app.ui.BillSelectionActivity;
import app.ui.ConnectionState2;
import app.ui.ContactRouterActivity;
import app.ui.HybridMenuActivity;
import app.ui.LanguageSettingsFragment;
import app.ui.LocalizedStrings;
import app.ui.LocalizedStrings2;
import app.ui.MainTabActivity;
import app.ui.NavigationHost;
import app.ui.PackageBuyActivity;
import app.ui.PaymentActivity;
import app.ui.ProfileDataProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tabbed main screen against the stand-in server, reached through Main's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Before
    public void setUp() throws Exception {
        // Must run first: admin and restoreLanguage both talk to this server, and restoreLanguage
        // reads its port.
        AppDriver.startServer();
        // One test detaches the subscriber with a null msisdn partway through, so every test
        // re-attaches 089611110001 here.
        AppDriver.admin("/stub/attach", "{\"msisdn\":\"089611110001\"}");
        // The language test stores "en" on the server; setting "id" again keeps Indonesian labels
        // such as "Paket" for the other tests.
        restoreLanguage("id");
        // Granted before any sign-in, so that any permission check the app makes finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** The pay button's "go to payment" mark lives in the process; the next test starts without it. */
    @org.junit.After
    public void forgetBillMark() {
        BillRepository.resetInstance();
    }

    private static Intent started() {
        // Peeking does not consume the intent, so a waitFor poll can call this repeatedly;
        // getNextStartedActivity is what removes it. Null while nothing has been started.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static ViewGroup rows(AnimHost home) {
        // The section rows are this container's children, in the order the home screen added them.
        return home.findViewById(R.id.profile_sections);
    }

    private static String tabTitle(MainTabActivity tabs, int i) {
        // Reads the title TextView inside the indicator of tab i, so it depends on the indicator
        // layout containing tab_item_title.
        return ((TextView) tabs.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tab_item_title)).getText().toString();
    }

    private static AlertDialog dialog() {
        // A dialog that has been dismissed, or one that is not an AlertDialog, reads as null, so
        // tests call dialog() afresh rather than keep a reference.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static LanguageSettingsFragment openSettings(MainTabActivity tabs) {
        // Settings is not started as its own activity; it is pushed into the AppManager group, so
        // it is read back as that group's top screen.
        home(tabs).findViewById(R.id.setting_action).performClick();
        return (LanguageSettingsFragment) top(group(tabs, AppManager.class));
    }

    // The tabs from the labels and the stored menu; a tap switches; a pushed screen and Back.
    @Test
    public void tabsSwitchAndGroupPushesAndPops() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        // While the language is "id", tab 0 is compared with LocalizedStrings2; after the switch
        // to English, the language test compares it with LocalizedStrings.
        assertEquals(new LocalizedStrings2().getProfileLabel(), tabTitle(tabs, 0));
        assertEquals("Paket", tabTitle(tabs, 1));
        tabs.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(1, tabs.tabHost.getCurrentTab());
        // Returns to tab 0 before settings is pushed below.
        tabs.tabHost.getTabWidget().getChildTabViewAt(0).performClick();

        NavigationHost group = group(tabs, AppManager.class);
        openSettings(tabs);
        // The home screen plus the pushed settings screen.
        assertEquals(2, group.tabs.size());
        // The first Back pops settings and leaves the home AnimHost on top.
        group.onBackPressed();
        assertEquals(1, group.tabs.size());
        assertTrue(top(group) instanceof AnimHost);
        // With only home left, Back does not pop anything; it asks whether to exit.
        group.onBackPressed();
        assertEquals(new LocalizedStrings2().getExitAppQuestion(), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pageIdFromPushOpensBillTab() throws Exception {
        // The push extras go in the sign-in intent; page_id "3" must select the tab tagged with
        // ContactRouterActivity's class name.
        Intent push = new Intent().putExtra("page_id", "3").putExtra("message", "Tagihan baru");
        MainTabActivity tabs = signIn("089611110001", push);
        assertEquals(ContactRouterActivity.class.getName(), tabs.tabHost.getCurrentTabTag());
    }

    // The profile sections from the profile reply; a tapped section shows its value.
    @Test
    public void profileSectionsShownAndOpened() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        AnimHost home = home(tabs);
        // The screen text is also the assertion's message, so a failure shows what was on screen.
        String screen = AppDriver.screen(home);
        assertTrue(screen, screen.contains("Pulsa") && screen.contains("Rp 25.000") && screen.contains("Kuota"));
        // The first row is expected to be the Pulsa section, because its value Rp 25.000 is the
        // one checked below.
        rows(home).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_detail).getVisibility());
        assertEquals("Rp 25.000", ((TextView) home.findViewById(R.id.profile_detail_value)).getText().toString());
    }

    // A section without content is listed with those after it; a confirm entry without detail does nothing.
    @Test
    public void sectionWithoutContentListedAndConfirmWithoutDetailIgnored() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        // The first section has no "content" key and the second has an empty array; both must
        // still be listed.
        String sections = "[{\"href\":\"#toconfirm\",\"id\":\"toconfirm\",\"color\":\"1\",\"name\":\"Booster\",\"value\":\"1\"},"
                + "{\"href\":\"#notification\",\"id\":\"notification\",\"color\":\"1\",\"name\":\"Notifikasi\",\"value\":\"2\",\"content\":[]}]";
        // The reply gives "profile" as a JSON string rather than an array; "application" and
        // "others" are present but empty.
        JSONObject reply = new JSONObject().put("code", "200").put("data", new JSONObject().put("application", new JSONObject())
                .put("others", new JSONObject()).put("profile", sections));
        // parseProfile accepts this reply and replaces the sections loaded at sign-in, which is
        // why the count is exactly 2.
        assertTrue(ProfileDataProvider.parseProfile(reply, tabs));
        assertEquals(2, ProfileDataProvider.getSections().size());
        // The home screen tags the confirm section's row with its key and (empty) detail.
        AnimHost.MenuTag tag = new AnimHost.MenuTag();
        tag.key = ProfileDataProvider.getSections().get(0).sessionId;
        tag.detail = ProfileDataProvider.getSections().get(0).locale;
        View row = rows(home(tabs)).getChildAt(0);
        row.setTag(tag);
        row.performClick();
        // The row's click must push nothing, so the group still holds only the home screen.
        assertEquals(1, group(tabs, AppManager.class).tabs.size());
    }

    // English picked and saved -> server stores it, the app signs in again with English labels.
    @Test
    public void languageSwitchChangesStoredLanguageAndLabels() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        LanguageSettingsFragment settings = openSettings(tabs);
        settings.findViewById(R.id.setting_language).performClick();
        // Item 1 in the language list is the one shown afterwards as "English".
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("English", ((TextView) settings.findViewById(R.id.setting_language)).getText().toString());
        settings.findViewById(R.id.setting_save).performClick();
        // Save asks for confirmation first; only the positive button sends the setting.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the server stores the language, the app starts another activity; the test waits up
        // to 15 s for it.
        assertTrue(AppDriver.waitFor(() -> started() != null, 15000));
        assertEquals("en", subscriber("089611110001").getString("language"));
        // The stored language index reads 1 for English;
        // settingsRefusedWhenSessionEndedShowsMessage expects 0 while it stays "id".
        assertEquals(1, ConnectionState2.getLanguage());

        // Consuming the intent here leaves started() null again for any later check.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main.class.getName(), relaunch.getComponent().getClassName());
        // Signing in with the relaunch intent repeats the launch the app asked for, so the new
        // tabs show the English labels.
        MainTabActivity again = signIn("089611110001", relaunch);
        assertEquals(new LocalizedStrings().getProfileLabel(), tabTitle(again, 0));
        assertEquals("Packages", tabTitle(again, 1));
    }

    /** Puts the subscriber's language back through the server's own device-setting endpoint. */
    private static void restoreLanguage(String lang) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + AppDriver.server.getPort()
                + "/pro/sso/subs/devicesetting").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Form body: jsondata set to URL-encoded JSON carrying new_lang and a quota_threshold of
        // "20".
        c.getOutputStream().write(("jsondata=" + java.net.URLEncoder.encode("{\"new_lang\":\"" + lang + "\",\"quota_threshold\":\"20\"}", "UTF-8")).getBytes("UTF-8"));
        // Asking for the response code sends the request and waits for the reply; the code itself
        // is not checked.
        c.getResponseCode();
    }

    // Log out -> every group reset, back to Main.
    @Test
    public void logoutReturnsToMain() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        home(tabs).findViewById(R.id.logout_action).performClick();
        // Logout asks for confirmation; the positive button goes ahead with it.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> started() != null, 5000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // The tab activity must be finishing once Main has been started.
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void cancelledLogoutChangesNothing() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        home(tabs).findViewById(R.id.logout_action).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The condition is never true, so this simply waits the full 500 ms, giving a late start
        // the chance to show up before started() is checked.
        AppDriver.waitFor(() -> false, 500);
        assertNull(started());
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void cancelledSettingsSendNothing() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        LanguageSettingsFragment settings = openSettings(tabs);
        settings.findViewById(R.id.setting_language).performClick();
        shadowOf(dialog()).clickOnItem(1);
        settings.findViewById(R.id.setting_save).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.waitFor(() -> false, 500);
        // Cancelling the confirmation leaves the server's language at "id".
        assertEquals("id", subscriber("089611110001").getString("language"));
        assertNull(started());
    }

    @Test
    public void settingsRefusedWhenSessionEndedShowsMessage() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        LanguageSettingsFragment settings = openSettings(tabs);
        // Detaches the subscriber only after settings is open, so the save request that follows
        // meets an ended session.
        AppDriver.admin("/stub/attach", "{\"msisdn\":null}");
        settings.findViewById(R.id.setting_save).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Keeps polling until the newest dialog shows "Sesi berakhir" as its message.
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(android.R.id.message) != null
                && "Sesi berakhir".equals(((TextView) dialog().findViewById(android.R.id.message)).getText().toString()), 15000));
        // The local language stays at index 0, and nothing is relaunched.
        assertEquals(0, ConnectionState2.getLanguage());
        assertNull(started());
    }

    /** Waits for the home screen's promo row with that name, taps it, and waits for what the claim opens. */
    private static Activity openPromo(MainTabActivity tabs, String name) {
        NavigationHost group = group(tabs, AppManager.class);
        // The promo list fills in after sign-in, so the row is awaited; the promo name is used as
        // the failure message.
        assertTrue(name, AppDriver.waitFor(() -> promoRow(home(tabs), name) != null, 15000));
        promoRow(home(tabs), name).performClick();
        // A promo either pushes a screen into the group or starts an outside activity. The wait
        // result is ignored, so for an outside activity the returned top screen is still home.
        AppDriver.waitFor(() -> group.tabs.size() > 1 || started() != null, 15000);
        return top(group);
    }

    private static View promoRow(AnimHost home, String name) {
        // promoRow scans the rows by their menu_title text; it gives null until the promos have
        // loaded.
        ViewGroup promos = home.findViewById(R.id.profile_promos);
        for (int i = 0; i < promos.getChildCount(); i++)
            if (name.equals(((TextView) promos.getChildAt(i).findViewById(R.id.menu_title)).getText().toString()))
                return promos.getChildAt(i);
        return null;
    }

    // The home screen lists the subscriber's running promos; a tapped one is claimed and opens its screen with it.
    @Test
    public void promosListedAndEachKindOpensItsScreen() throws Exception {
        MainTabActivity tabs = signIn("089611110001", new Intent());
        NavigationHost group = group(tabs, AppManager.class);
        // The wait result is ignored; if loading fails, the count assertion below is the one that
        // fails.
        AppDriver.waitFor(() -> promoRow(home(tabs), "Promo Hybrid 3GB") != null, 15000);
        assertEquals(4, ((ViewGroup) home(tabs).findViewById(R.id.profile_promos)).getChildCount());

        Activity screen = openPromo(tabs, "Promo Hybrid 3GB");
        String text = AppDriver.screen(screen);
        assertTrue(text, screen instanceof HybridMenuActivity && text.contains("Hybrid 3GB Promo") && text.contains("Rp 25.000"));
        // AppDriver.homeReloaded runs Back and must report true before the next promo row is
        // looked up.
        assertTrue(AppDriver.homeReloaded(group::onBackPressed));
        screen = openPromo(tabs, "Bonus Isi Pulsa");
        text = AppDriver.screen(screen);
        assertTrue(text, screen instanceof PaymentActivity && text.contains("Transfer Bank") && text.contains("CIMB Clicks"));
        assertTrue(AppDriver.homeReloaded(group::onBackPressed));
        screen = openPromo(tabs, "Nada Sambung Gratis");
        text = AppDriver.screen(screen);
        assertTrue(text, screen instanceof PackageBuyActivity && text.contains("Nada Sambung Pop Promo") && text.contains("Gratis 7 hari"));
        assertTrue(AppDriver.homeReloaded(group::onBackPressed));
        openPromo(tabs, "Promo Akhir Tahun");
        // The last promo opens a VIEW intent instead of a screen; started() only peeks, so it can
        // be read twice.
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        assertEquals("https://promo.example.invalid/akhir-tahun", started().getDataString());
        // The server recorded one claim for each of the four taps.
        assertEquals(4, AppDriver.state().getJSONArray("promo_claims").length());
    }

    @Test
    public void subscriberWithoutPromosSeesNoneAndNoError() throws Exception {
        // The promo list object from before sign-in is kept; the wait below compares by identity
        // to see when the reply has replaced it.
        Object before = ProfileDataProvider.getPromos();
        MainTabActivity tabs = signIn("089622220002", new Intent());
        assertTrue(AppDriver.waitFor(() -> ProfileDataProvider.getPromos() != before, 15000));
        // Having no promos must not raise an error dialog.
        assertNull(dialog());
        assertEquals(0, ((ViewGroup) home(tabs).findViewById(R.id.profile_promos)).getChildCount());
    }

    // Once the home screen shows, the banner animation runs: standby, the theme's banner frames, then the banner loop.
    @Test
    public void bannerAnimationRunsOnHome() throws Exception {
        // Not the first start of this version, so the theme's frames stay after sign-in.
        ConnectionState2.init(RuntimeEnvironment.getApplication());
        ConnectionState2.setVersionApp("1.0");
        MainTabActivity tabs = signIn("089611110001", new Intent());
        ImageView image = home(tabs).findViewById(R.id.header_bima_logo_iv);
        // Each poll advances the main looper by 200 ms, so the animation steps move on. The wait
        // ends only when the image holds the exact cached "profilebannerloop" drawable.
        assertTrue(AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() != null && image.getDrawable() == BaseAnimActivity.drawableCache.get("profilebannerloop");
        }, 15000));
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
        // The detail panel stays hidden because no row has been tapped.
        assertEquals(View.INVISIBLE, home(tabs).findViewById(R.id.profile_detail).getVisibility());
    }

    /** Taps the home screen's row with that title (once the profile lists it) and returns the home screen. */
    private static AnimHost openRow(MainTabActivity tabs, String title) {
        // The wait result is ignored; if the row never appears, row() gives null and the click
        // below throws.
        AppDriver.waitFor(() -> row(home(tabs), title) != null, 15000);
        row(home(tabs), title).performClick();
        return home(tabs);
    }

    private static View row(AnimHost home, String title) {
        for (int i = 0; i < rows(home).getChildCount(); i++)
            if (title.equals(((TextView) rows(home).getChildAt(i).findViewById(R.id.menu_title)).getText().toString()))
                return rows(home).getChildAt(i);
        return null;
    }

    /** The server's answer: the message of the dialog shown once the request's loading ends. */
    private static String answer() {
        // Skips the ProgressDialog shown while the request loads, and waits up to 15 s for the
        // first other dialog.
        AppDriver.waitFor(() -> dialog() != null && !(dialog() instanceof android.app.ProgressDialog), 15000);
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    // A hybrid subscriber registers a bill type's e-bill from the e-mail detail, and later updates it.
    @Test
    public void hybridEbillRegisteredThenUpdated() throws Exception {
        MainTabActivity tabs = signIn("089677770007", new Intent());
        Button button = openRow(tabs, "Email").findViewById(R.id.action_button);
        // Not yet registered, so the button offers Register; afterwards the server stores status 1
        // for the first bill type.
        assertEquals("Register", button.getText().toString());
        button.performClick();
        assertEquals("E-bill Indie+ Bill terdaftar, dikirim ke eka@example.invalid", answer());
        assertEquals(1, subscriber("089677770007").getJSONArray("type_bill").getJSONObject(0).getInt("status"));

        // OK dismisses the answer and reloads the home screen, so the profile's bill type now
        // carries status 1 as well.
        assertTrue(AppDriver.homeReloaded(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1, ProfileDataProvider.getBillTypes().get(0).status);
        button = openRow(tabs, "Email").findViewById(R.id.action_button);
        // Once registered, the same button offers Update.
        assertEquals("Update", button.getText().toString());
        button.performClick();
        assertEquals("E-bill Indie+ Bill diperbarui, dikirim ke eka@example.invalid", answer());
    }

    // A postpaid subscriber stops the e-bill, the printed bill coming with and then without its details.
    @Test
    public void postpaidEbillStoppedWithAndWithoutDetails() throws Exception {
        MainTabActivity tabs = signIn("089622220002", new Intent());
        AnimHost home = openRow(tabs, "E-Bill");
        assertEquals(new LocalizedStrings().getUnsubscribePrompt(), ((TextView) home.findViewById(R.id.ebill_stop_prompt)).getText().toString());
        // Picks the with-details option before stopping; the server then records bill_details as
        // true.
        home.findViewById(R.id.ebill_with_details).performClick();
        home.findViewById(R.id.ebill_stop_button).performClick();
        assertEquals("E-bill stopped. Your bill comes printed with its details (Rp5,000).", answer());
        assertTrue(subscriber("089622220002").getJSONObject("ebill").getBoolean("bill_details"));

        assertTrue(AppDriver.homeReloaded(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        home = openRow(tabs, "E-Bill");
        // The without-details option makes the server record bill_details as false.
        home.findViewById(R.id.ebill_without_details).performClick();
        home.findViewById(R.id.ebill_stop_button).performClick();
        assertEquals("E-bill stopped. Your bill comes printed without details.", answer());
        assertFalse(subscriber("089622220002").getJSONObject("ebill").getBoolean("bill_details"));
    }

    // The bill detail's pay button opens the bill tab (on the Indie+ bill) for a hybrid subscriber, the package tab for another.
    @Test
    public void payButtonOpensBillTabForHybridAndPackageTabOtherwise() throws Exception {
        MainTabActivity tabs = signIn("089677770007", new Intent());
        Button pay = openRow(tabs, "Tagihan").findViewById(R.id.profile_detail_pay);
        assertEquals("Rp 60.000", ((TextView) home(tabs).findViewById(R.id.profile_detail_value)).getText().toString());
        pay.performClick();
        // For the hybrid subscriber, pay switches to the ContactRouterActivity tab, with
        // BillSelectionActivity on top of that group.
        assertEquals(ContactRouterActivity.class.getName(), tabs.tabHost.getCurrentTabTag());
        Activity bills = top(group(tabs, ContactRouterActivity.class));
        assertTrue(bills instanceof BillSelectionActivity);
        // The bill list loads asynchronously, so it is awaited before the Indie+ Bill entry is
        // checked.
        assertTrue(AppDriver.waitFor(() -> AppDriver.screen(bills).contains("2026-12"), 15000));
        assertTrue(AppDriver.screen(bills).contains("Indie+ Bill"));

        // A second sign-in in the same test, as a postpaid subscriber whose row is titled "Bill".
        tabs = signIn("089622220002", new Intent());
        openRow(tabs, "Bill").findViewById(R.id.profile_detail_pay).performClick();
        assertEquals(AppState.class.getName(), tabs.tabHost.getCurrentTabTag());
        // Pay loads the bill repository and opens PaymentActivity in the AppState tab;
        // forgetBillMark resets this instance after the test.
        assertTrue(BillRepository.getInstance(tabs).loaded);
        assertTrue(top(group(tabs, AppState.class)) instanceof PaymentActivity);
    }
}
