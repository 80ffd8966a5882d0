/*
 * Drives the app under Robolectric against a local StubServer over HTTP. startServer launches the
 * server or resets it, and it sets the bima.server property. admin and state post to and read the
 * server's /stub paths. signIn attaches a subscriber and follows Main to the tab screen, and
 * waitFor pumps the main looper until a condition holds. The static server field is shared by
 * every test in the JVM, so all tests after the first reuse one server and only reset its data.
 * The screen helpers walk view trees to find a shown text or to dump a screen for assertion
 * messages.
 */
package com.talvarel.bima.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.ProfileDataProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.StubServer;

/** Test and run helper: the stand-in server, waiting for the app's requests, and reading screens. */
public final class AppDriver {
    /**
     * This is null until the first startServer call; admin and state read its port, so startServer
     * must run before them.
     */
    public static StubServer server;

    /** Starts the stand-in server once and points the app's server host setting at it; later calls reset its data. */
    public static StubServer startServer() {
        if (server != null) {
            try {
                // A reset keeps the same server and port, so the bima.server property set on the
                // first start stays correct.
                admin("/stub/reset", "{}");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            try {
                // Port 0 lets the system pick a free port, which is then read back through
                // getPort.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // The property is set only on the first start, because later calls keep the same port.
            System.setProperty("bima.server", "127.0.0.1:" + server.getPort());
        }
        return server;
    }

    /** POSTs a JSON body to one of the stand-in's admin paths (e.g. /stub/attach). */
    public static void admin(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code makes the POST go out and waits for its reply; the reply body
        // is ignored.
        c.getResponseCode();
        c.disconnect();
    }

    /** The stand-in's whole data as it is now. */
    public static JSONObject state() throws Exception {
        try (java.io.InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/stub/state").openStream()) {
            // The reply wraps everything under a data key, and only that inner object is returned.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    /** One subscriber of the stand-in's data, or null. */
    public static JSONObject subscriber(String msisdn) throws Exception {
        // The msisdn is compared as an exact string, and the first matching subscriber is
        // returned.
        JSONArray subs = state().getJSONArray("subscribers");
        for (int i = 0; i < subs.length(); i++)
            if (msisdn.equals(subs.getJSONObject(i).getString("msisdn"))) return subs.getJSONObject(i);
        return null;
    }

    /**
     * Main signs the attached subscriber in (launched with this intent); the tab screen that Main starts is
     * opened, and returned once its home screen lists the profile sections.
     */
    public static app.ui.MainTabActivity signIn(String msisdn, android.content.Intent launch) throws Exception {
        // The msisdn is pasted into the JSON text as is, so it must not need escaping.
        admin("/stub/attach", "{\"msisdn\":\"" + msisdn + "\"}");
        // The current promos object is kept; a different object later shows that a fresh promo
        // load has finished.
        Object promos = ProfileDataProvider.getPromos();
        org.robolectric.Robolectric.buildActivity(Main.class, launch).setup();
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Main starts the tab screen only after its sign-in work, so the started intent is polled
        // for up to 15 seconds.
        org.junit.Assert.assertTrue(waitFor(() -> app.peekNextStartedActivity() != null, 15000));
        android.content.Intent next = app.getNextStartedActivity();
        org.junit.Assert.assertEquals(app.ui.MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the tab activity is
        // built here from that intent.
        app.ui.MainTabActivity tabs = org.robolectric.Robolectric.buildActivity(app.ui.MainTabActivity.class, next).setup().get();
        // This waits for three things: the home screen exists, its section list has rows, and the
        // promos object differs from the one seen before launch.
        waitFor(() -> home(tabs) != null && ((ViewGroup) home(tabs).findViewById(R.id.profile_sections)).getChildCount() > 0
                && ProfileDataProvider.getPromos() != promos, 15000);
        return tabs;
    }

    /**
     * Runs a step after which the home screen loads again, and waits until that load has ended with the promos
     * listed anew: the app's requests share one body, so a tap that sends one sooner mixes with promo/gets.
     */
    public static boolean homeReloaded(Runnable step) {
        Object promos = ProfileDataProvider.getPromos();
        step.run();
        // The promos are compared by identity, so the wait ends only when the provider holds a new
        // promos object.
        return waitFor(() -> ProfileDataProvider.getPromos() != promos, 15000);
    }

    /** A tab group of the main screen, by its class. */
    public static app.ui.NavigationHost group(app.ui.MainTabActivity tabs, Class<?> group) {
        // Child activities of the tab host are registered under their class name, which is used
        // here as the lookup id.
        return (app.ui.NavigationHost) tabs.getLocalActivityManager().getActivity(group.getName());
    }

    /** The home screen of the profile tab, once it is there. */
    public static app.ui.AnimHost home(app.ui.MainTabActivity tabs) {
        app.ui.NavigationHost group = group(tabs, app.ui.AppManager.class);
        // The profile tab's home screen is registered under the id "home". The result is null
        // until both the group and that screen exist.
        return group == null ? null : (app.ui.AnimHost) group.getLocalActivityManager().getActivity("home");
    }

    /** The screen on top of a tab group. */
    public static Activity top(app.ui.NavigationHost group) {
        // The last entry of the group's tabs list names the top screen.
        return group.getLocalActivityManager().getActivity(group.tabs.get(group.tabs.size() - 1));
    }

    /** Runs the main looper until the condition holds (the app's requests run on background threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline uses the wall clock. Each round runs the queued main-looper work, and the
        // 20 ms sleep gives background threads time to post their results.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if it had timed out.
                return false;
            }
        }
        return false;
    }

    /** The shown view whose text is this one, or null. */
    static View findShown(View v, String text) {
        // A view matches only if its text is exactly equal and it is shown. The search is
        // depth-first, and the first match in child order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The texts and buttons an activity's window shows, one per line, and the dialog on top. */
    public static String screen(Activity activity) {
        // The header line holds the activity's simple class name and title, for example "==
        // BalanceActivity (title)".
        StringBuilder sb = new StringBuilder("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")\n");
        collect(activity.getWindow().getDecorView(), sb);
        // Only the latest dialog Robolectric recorded is listed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("-- dialog\n");
            collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE ends the walk there, so none of its children are listed
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Buttons are put in brackets, as in [Pay Now], so assertions can tell them from
                // plain text. Empty texts are left out.
                sb.append(view instanceof Button ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
