/*
 * Drives the app's push, registration, settings-sync and install-offer code under Robolectric
 * against the local server that AppDriver starts. Results are checked through the shadow
 * application's queues of started intents and through the server's JSON state. Reading from these
 * queues removes each intent, so every helper consumes intents in order, and an intent one read
 * skips is gone for later reads. Waits poll with timeouts because the app's network work runs off
 * the test thread.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.state;
import static com.talvarel.bima.tablet.AppDriver.subscriber;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import app.ui.BackgroundService;
import app.ui.ConfigurationService;
import app.ui.DownloadRecord;
import app.ui.InstallDialogActivity;
import app.ui.MainTabActivity;
import app.ui.NotificationActivity2;
import app.ui.PreferenceStore;
import app.ui.PushMessageService;
import app.ui.ServiceLaunchActivity;
import app.ui.Settings;

import com.google.android.gms.gcm.GcmReceiver;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Push message pop-up, push registration, settings sync and install campaign. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application, whose shadow records every started service and activity that
     * the tests inspect.
     */
    private Application app;

    @Before
    public void setUp() {
        // Started first so that the app's requests, AppDriver.admin and state all reach the server
        // in every test.
        AppDriver.startServer();
        app = RuntimeEnvironment.getApplication();
        // Main's start launches the settings sync only when phone-state access is granted, so it
        // is granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Nulling the singleton's cached settings means a test never sees Settings left by an
        // earlier test.
        PreferenceStore.getInstance().settings = null;
    }

    /** The next started service that resolves to that class (by component or action), skipping others. */
    private Intent startedService(Class<?> service) {
        // Every intent read here is removed from the queue whether or not it matches, so a later
        // call only sees services started after this one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Resolving through the package manager matches both explicit components and implicit
            // actions; a null result means no service handles the intent.
            ResolveInfo r = app.getPackageManager().resolveService(i, 0);
            if (r != null && service.getName().equals(r.serviceInfo.name)) return i;
        }
        return null;
    }

    /**
     * Simulates a push: GcmReceiver forwards the bundle, PushMessageService runs on that same
     * intent, and the activity it starts is returned, or null if none starts within three seconds.
     */
    private Intent pushMessage(String from, String message, String pageId) {
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("page_id", pageId);
        Intent receive = GcmReceiver.deliver(app, from, data);
        // The forwarded intent must be the very next started service, and this read also removes
        // it from the queue.
        assertEquals(receive, shadowOf(app).getNextStartedService());
        Robolectric.buildService(PushMessageService.class, receive).create().startCommand(0, 1);
        // Peek leaves the activity intent in the queue for the get below to return.
        AppDriver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushMessageShowsPopupOpenReachesPageThroughMainCloseDismisses() throws Exception {
        // This sender produces a pop-up, while messageFromOtherSenderShowsNoPopup shows that
        // another sender does not.
        Intent popup = pushMessage("YOUR_GCM_SENDER_ID", "Bonus kuota 1GB untuk Anda", "3");
        assertEquals(NotificationActivity2.class.getName(), popup.getComponent().getClassName());
        NotificationActivity2 screen = Robolectric.buildActivity(NotificationActivity2.class, popup).setup().get();
        assertTrue(AppDriver.screen(screen).contains("Bonus kuota 1GB untuk Anda"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes the pop-up and starts Main carrying the push's page_id,
        // here "3".
        assertTrue(AppDriver.waitFor(screen::isFinishing, 2000));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals("3", main.getStringExtra("page_id"));

        // Attaching a subscriber lets Main go on to the tab screen without the login form.
        AppDriver.admin("/stub/attach", "{\"msisdn\":\"089611110001\"}");
        Robolectric.buildActivity(Main.class, main).setup();
        // Main starts the tab screen only after its network round trips, hence the longer wait.
        assertTrue(AppDriver.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 15000));
        Intent tabs = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());
        // The page_id passes unchanged from the push to Main and then to MainTabActivity.
        assertEquals("3", tabs.getStringExtra("page_id"));

        // A second pop-up built from the same intent exercises the negative button.
        NotificationActivity2 again = Robolectric.buildActivity(NotificationActivity2.class, popup).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppDriver.waitFor(again::isFinishing, 2000));
        // Closing starts nothing, and the queue is empty because the Main and tab intents were
        // already consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messageFromOtherSenderShowsNoPopup() {
        // Null after the three-second wait, because a message from another sender starts no
        // activity.
        assertNull(pushMessage("someone-else", "Spam", "1"));
    }

    @Test
    public void mainStartRegistersTokenAndTokenRefreshRegistersAgain() throws Exception {
        AppDriver.admin("/stub/attach", "{\"msisdn\":\"089622220002\"}");
        Robolectric.buildActivity(Main.class).setup();
        // Main's start queues a BackgroundService intent, which is run by hand so that it sends
        // the instance token to the server.
        Intent register = startedService(BackgroundService.class);
        Robolectric.buildService(BackgroundService.class, register).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(AppDriver.waitFor(() -> {
            // The lookup can throw before the subscriber record exists, so an error counts as not
            // yet.
            try { return token.equals(subscriber("089622220002").optString("device_token")); } catch (Exception e) { return false; }
        }, 10000));

        // An InstanceID intent with CMD=RST, handled by ServiceLaunchActivity, must start
        // BackgroundService again.
        Robolectric.buildService(ServiceLaunchActivity.class,
                new Intent("com.google.android.gms.iid.InstanceID").putExtra("CMD", "RST")).create().startCommand(0, 1);
        assertTrue(startedService(BackgroundService.class) != null);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void runSettingsService(String simCountry) {
        // The default intent carries the settings action and is bound to this package.
        runSettingsService(simCountry, new Intent("com.trehub.planning.service.SETTINGS_SERVICE_ACTION").setPackage(app.getPackageName()));
    }

    private void runSettingsService(String simCountry, Intent intent) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country decides whether the sync runs: "id" proceeds and "my" is skipped, as the
        // two settings tests show.
        shadowOf(tm).setSimCountryIso(simCountry);
        // The service stores this subscriber id as Settings.imsi.
        shadowOf(tm).setSubscriberId("510890000000042");
        Robolectric.buildService(ConfigurationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void settingsServiceFetchesStoresAndRearmsAlarm() throws Exception {
        runSettingsService("id");
        // The alarm is re-armed only after the fetch, so its presence marks the end of the sync.
        assertTrue(AppDriver.waitFor(() -> alarms().peekNextScheduledAlarm() != null, 10000));
        // 30 * 60 * 1000 gives 1,800,000 ms between repeats.
        assertEquals(30 * 60 * 1000L, alarms().peekNextScheduledAlarm().interval);
        // Reading back through loadSettings checks the values the sync persisted.
        PreferenceStore.getInstance().loadSettings(app);
        Settings stored = PreferenceStore.getInstance().settings;
        assertEquals("Penawaran khusus untuk Anda", stored.message);
        assertEquals("510890000000042", stored.imsi);
        // The server keys its device record by the stored user value, and one sync brings syncs to
        // 1.
        JSONObject device = state().getJSONObject("ddc").getJSONObject("devices").getJSONObject(stored.user);
        assertEquals(1, device.getInt("syncs"));
    }

    @Test
    public void settingsServiceSkipsSimFromOtherMarket() throws Exception {
        // Counting device records first shows afterwards that none was added.
        int before = state().getJSONObject("ddc").getJSONObject("devices").length();
        runSettingsService("my");
        // A fixed 1.5-second pause, since nothing should happen and there is no event to wait for.
        AppDriver.waitFor(() -> false, 1500);
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(before, state().getJSONObject("ddc").getJSONObject("devices").length());
    }

    /**
     * Counts the server's events with the given notifyType; callers compare counts before and
     * after, so events from earlier tests do no harm.
     */
    private static int events(int notifyType) throws Exception {
        JSONArray events = state().getJSONObject("ddc").getJSONArray("events");
        int n = 0;
        for (int i = 0; i < events.length(); i++) if (events.getJSONObject(i).getInt("notifyType") == notifyType) n++;
        return n;
    }

    /** Main's start (phone-state granted) starts the settings sync; it runs, and the offers it started are returned by name. */
    private Map<String, Intent> offersOfSyncFromMainStart() {
        Robolectric.buildActivity(Main.class).setup();
        // A one-element array lets the lambda keep the intent it matched.
        Intent[] sync = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (sync[0] = startedService(ConfigurationService.class)) != null, 5000));
        // Runs the sync on the exact intent Main started rather than on the default one.
        runSettingsService("id", sync[0]);
        assertTrue(AppDriver.waitFor(() -> alarms().peekNextScheduledAlarm() != null, 10000));
        Map<String, Intent> offers = new HashMap<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            DownloadRecord offer = (DownloadRecord) i.getSerializableExtra("PackageData");
            // The key is the name when id is positive, otherwise contentName; for a duplicate key
            // the last offer wins.
            if (offer != null) offers.put(offer.id > 0 ? offer.name : offer.contentName, i);
        }
        return offers;
    }

    /**
     * Builds an offer intent with template and type held fixed; only id, name, file and image
     * vary.
     */
    private static Intent offer(int id, String name, String fileName, String smallImageUrl) {
        DownloadRecord offer = new DownloadRecord();
        offer.id = id; offer.name = name; offer.template = 2; offer.type = 1; offer.fileName = fileName; offer.smallImageUrl = smallImageUrl;
        return new Intent().putExtra("PackageData", offer);
    }

    @Test
    public void offerWithoutUrlClosesOnDownload() {
        // With smallImageUrl null, pressing submit must finish the dialog without requesting any
        // permission.
        InstallDialogActivity dialog = Robolectric.buildActivity(InstallDialogActivity.class, offer(9, "Bima Tools", "bima-tools.apk", null)).setup().get();
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getLastRequestedPermission());
    }

    // The offer's image comes from a server that does not answer yet: the dialog shows without waiting for it.
    @Test
    public void offerDialogShowsWhileItsImageLoads() throws Exception {
        // With a backlog of one and no accept call, a connection can queue but never gets a reply,
        // so the image fetch hangs.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            long start = System.currentTimeMillis();
            Robolectric.buildActivity(InstallDialogActivity.class,
                    offer(7, "Bima Games", "bima-games.apk", "http://127.0.0.1:" + slow.getLocalPort() + "/games.png")).setup().get();
            // Setup must return within five seconds even though the image never arrives.
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    @Test
    public void syncOffersDueCampaignsDownloadAsksStorageLinkOpensLaterCloses() throws Exception {
        // Baseline counts, so the later checks need exactly one more event of each type.
        int shown = events(2), taken = events(15);
        Map<String, Intent> offers = offersOfSyncFromMainStart();
        assertEquals(Set.of("Bima Games", "Musik"), offers.keySet()); // Bima Chat starts in 2100
        InstallDialogActivity games = Robolectric.buildActivity(InstallDialogActivity.class, offers.get("Bima Games")).setup().get();
        String screen = AppDriver.screen(games);
        assertTrue(screen, screen.contains("New app: Bima Games") && screen.contains("Game seru dari Bima.")
                && screen.contains("[Nanti]") && screen.contains("[Unduh]"));
        // One more type-2 event is expected after the games dialog shows.
        assertTrue(AppDriver.waitFor(() -> { try { return events(2) == shown + 1; } catch (Exception e) { return false; } }, 10000));

        // Without storage permission, submit only requests it, so no download is queued yet.
        games.findViewById(R.id.dialog_submit).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(games).getLastRequestedPermission().requestedPermissions[0]);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After granting, replaying the result with request code 2 lets the dialog queue the
        // download and finish.
        games.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(games.isFinishing());
        // The download id comes from preferences, and its request must target the server's file
        // path for the offer's fileName.
        assertEquals("http://127.0.0.1:" + AppDriver.server.getPort() + "/ddc/files/bima-games.apk",
                shadowOf(shadowOf(dm).getRequest(PreferenceStore.getPrefs(app).getLong("com.trehub.downloadId", -1))).getUri().toString());
        // Exactly one type-15 event follows the download request.
        assertTrue(AppDriver.waitFor(() -> { try { return events(15) == taken + 1; } catch (Exception e) { return false; } }, 10000));

        InstallDialogActivity link = Robolectric.buildActivity(InstallDialogActivity.class, offers.get("Musik")).setup().get();
        assertTrue(AppDriver.screen(link).contains("Dengarkan musik gratis."));
        // The Musik offer's submit opens its link in a view intent and queues no download.
        link.findViewById(R.id.dialog_submit).performClick();
        Intent view = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://music.example.invalid/", view.getDataString());

        InstallDialogActivity later = Robolectric.buildActivity(InstallDialogActivity.class, offers.get("Bima Games")).setup().get();
        // Cancel finishes the dialog and leaves the request count at the single earlier download.
        later.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(later.isFinishing());
        assertEquals(1, shadowOf(dm).getRequestCount());
    }
}
