/*
 * Checks Main's start-up and sign-in under Robolectric against the local server that AppDriver
 * starts. launch sets the attached number with an admin call, builds Main and waits until either
 * the tab activity has been started or the login form is there, and signIn fills that form and
 * taps the login button. Results are read from the next started intent, the header_info text,
 * shown AlertDialogs and the ProfileDataProvider profile. Tests that change the server's
 * application settings restore them in finally blocks, so later tests see the defaults again. One
 * test runs its own bare HttpServer to feed HttpRequestTask replies that have no data object.
 */
package com.talvarel.bima.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ApnSettingsActivity;
import app.ui.ConnectionState2;
import app.ui.HttpRequestTask;
import app.ui.LinkTextView;
import app.ui.LocalizedStrings2;
import app.ui.MainTabActivity;
import app.ui.PaymentDataStore;
import app.ui.ProfileDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

/** Start and sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    private static Intent started() {
        // Peek does not consume the intent, so repeated calls within one test keep returning it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static Main launch(String attachedMsisdn) throws Exception {
        // A null number is sent as JSON null, meaning no number is attached, so Main shows the
        // login form. Any other number is sent as a quoted string.
        AppDriver.admin("/stub/attach", "{\"msisdn\":" + (attachedMsisdn == null ? "null" : "\"" + attachedMsisdn + "\"") + "}");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Either outcome ends the wait: a started activity after automatic sign-in, or the login
        // button on the manual path. The result is not asserted; each test checks the outcome it
        // expects afterwards.
        AppDriver.waitFor(() -> started() != null || main.findViewById(R.id.header_login_btn) != null, 15000);
        return main;
    }

    private static void signIn(Main main, String number, String password) {
        ((EditText) main.findViewById(R.id.username_et)).setText(number);
        ((EditText) main.findViewById(R.id.password_et)).setText(password);
        main.findViewById(R.id.header_login_btn).performClick();
    }

    @Test
    public void autoSignInStoresMenuAndOpensTabs() throws Exception {
        Main main = launch("089611110001");
        Intent next = started();
        assertNotNull("MainTabActivity should start", next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The menu key built from the signed-in profile must be "3" for this subscriber, whose
        // language is "id".
        assertEquals("3", PaymentDataStore.buildMenuKey(main, ProfileDataProvider.getProfile()));
        assertEquals("id", ProfileDataProvider.getProfile().language);
    }

    @Test
    public void manualSignInOpensTabs() throws Exception {
        Main main = launch(null);
        assertNull(started());
        signIn(main, "089622220002", "secret22");
        assertTrue(AppDriver.waitFor(() -> started() != null, 15000));
        assertEquals(MainTabActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("en", ProfileDataProvider.getProfile().language);
    }

    @Test
    public void emptyPasswordShowsFillInMessageWithoutRequest() throws Exception {
        Main main = launch(null);
        signIn(main, "089611110001", "");
        // A fixed 500 ms pause. The message is shown without any request, and the pause gives a
        // stray request time to start an activity, which the last assert rules out.
        AppDriver.waitFor(() -> false, 500);
        TextView info = main.findViewById(R.id.header_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(new LocalizedStrings2().getEmptyLoginMessage(), info.getText().toString());
        assertNull(started());
    }

    @Test
    public void wrongPasswordShowsServerRefusal() throws Exception {
        Main main = launch(null);
        signIn(main, "089611110001", "salah");
        TextView info = main.findViewById(R.id.header_info);
        assertTrue(AppDriver.waitFor(() -> info.getVisibility() == View.VISIBLE, 15000));
        assertEquals("Nomor atau kata sandi salah", info.getText().toString());
        assertNull(started());
    }

    // A sign-in reply without a data object: a refusal (204, both request modes) or a forced update (300) shows its message.
    @Test
    public void repliesWithoutDataShowTheirMessage() throws Exception {
        Main main = launch(null);
        String[] reply = {"{\"code\":204,\"message\":\"Nomor atau kata sandi salah\"}"};
        // Port 0 lets the system pick a free port. The handler always answers HTTP 200 with the
        // body in reply[0], which sits in an array so that the lambda sees the later change.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> { byte[] b = reply[0].getBytes(StandardCharsets.UTF_8); ex.sendResponseHeaders(200, b.length); ex.getResponseBody().write(b); ex.close(); });
        bare.start();
        try {
            String url = "http://127.0.0.1:" + bare.getAddress().getPort() + "/pro/sso/signin";
            TextView info = main.findViewById(R.id.header_info);
            // HttpRequestTask modes 0 and 1 must each show the 204 refusal in header_info. Hiding
            // the view first makes each pass wait for its own reply.
            for (int mode = 0; mode < 2; mode++) {
                info.setVisibility(View.GONE);
                new HttpRequestTask(new HashMap<>(), url, mode, Main.getThemeLoader(main)).execute();
                assertTrue(AppDriver.waitFor(() -> info.getVisibility() == View.VISIBLE, 15000));
                assertEquals("Nomor atau kata sandi salah", info.getText().toString());
            }
            reply[0] = "{\"code\":300,\"message\":\"Silakan perbarui aplikasi\"}";
            // The 300 reply is handed to both the theme loader and a ProfileCallback. Each must
            // show the message in a dialog, which is dismissed so the next wait finds a new one.
            for (app.ui.ResponseHandler.Callback callback : new app.ui.ResponseHandler.Callback[] {Main.getThemeLoader(main), new app.ui.ProfileCallback(main)}) {
                new HttpRequestTask(new HashMap<>(), url, 1, callback).execute();
                AlertDialog dialog = shownDialog();
                assertEquals("Silakan perbarui aplikasi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                dialog.dismiss();
            }
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void newThemeVersionIsDownloadedAndUnpacked() throws Exception {
        // Not the first start of this version, so the data directory is not wiped after sign-in.
        ConnectionState2.init(RuntimeEnvironment.getApplication());
        ConnectionState2.setVersionApp("1.0");
        Main main = launch("089611110001");
        assertNotNull(started());
        // After this sign-in the themes version must be 1, and the banner frame file must be
        // unpacked under storageDir/profilebanner.
        assertEquals(1, ConnectionState2.getThemesVersion());
        File frames = new File(app.ui.ThemeDownloadTask.storageDir, "profilebanner");
        assertTrue(new File(frames, "profilebanner1").isFile());
    }

    @Test
    public void optionalUpdateDialogOpensDownloadUrl() throws Exception {
        AppDriver.admin("/stub/application", "{\"version\":\"2.0\"}");
        try {
            Main main = launch("089611110001");
            assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) && ShadowDialog.getLatestDialog().isShowing(), 15000));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The negative button opens the download URL. The short wait that follows lets the
            // click's intent be recorded before it is read.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppDriver.waitFor(() -> true, 100);
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.invalid/bima.apk", view.getDataString());
        } finally {
            AppDriver.admin("/stub/application", "{\"version\":\"1.0\"}");
        }
    }

    // Below the minimum version (300) the dialog has only the update button, which opens the download URL.
    @Test
    public void forcedUpdateDialogOffersOnlyUpdate() throws Exception {
        AppDriver.admin("/stub/application", "{\"version\":\"2.0\",\"min_version\":\"2.0\"}");
        try {
            AppDriver.admin("/stub/attach", "{\"msisdn\":\"089611110001\"}");
            Robolectric.buildActivity(Main.class).setup();
            AlertDialog dialog = shownDialog();
            assertEquals("Silakan perbarui aplikasi", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Below the minimum version the negative button is hidden, leaving only the positive
            // update button.
            assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.waitFor(() -> true, 100);
            assertEquals("https://example.invalid/bima.apk", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        } finally {
            AppDriver.admin("/stub/application", "{\"version\":\"1.0\",\"min_version\":\"1.0\"}");
        }
    }

    // 666 -> the profile request is retried every 5 s, then the maintenance dialog shows.
    @Test
    public void maintenanceIsRetriedThenShowsMaintenanceDialog() throws Exception {
        AppDriver.admin("/stub/attach", "{\"msisdn\":\"089666660006\"}");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        String maintenance = new LocalizedStrings2().getMaintenanceMessage();
        // Up to 8 rounds. Each round waits 1 s for Main's resumeCount to pass 4 while a dialog is
        // showing; otherwise it moves the looper clock on by 5 s so the next scheduled retry runs.
        for (int i = 0; i < 8 && !AppDriver.waitFor(() -> main.resumeCount > 4 && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 1000); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(maintenance, ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(started());
    }

    private static AlertDialog shownDialog() {
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) && ShadowDialog.getLatestDialog().isShowing(), 15000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void apnLinkOpensApnScreenWhoseButtonOpensSystemSettings() throws Exception {
        Main main = launch(null);
        LinkTextView hint = main.findViewById(R.id.apn_settings_tv);
        // The first link's span is invoked directly rather than through a touch on the text.
        hint.links.get(0).span.onClick(hint);
        Intent apn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApnSettingsActivity.class.getName(), apn.getComponent().getClassName());
        // The APN screen is built from the recorded intent, so it gets the same extras Main sent.
        ApnSettingsActivity screen = Robolectric.buildActivity(ApnSettingsActivity.class, apn).setup().get();
        screen.findViewById(R.id.apn_settings_btn).performClick();
        assertEquals(Settings.ACTION_APN_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void phoneStatePermissionIsRequestedWhenMissing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // With the permission denied, Main must request it during setup with request code 3.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
