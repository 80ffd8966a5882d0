/*
 * Runs the app by hand against the local server and prints every screen it reaches. If Main asks
 * for permissions, all of them are granted and the result is replayed. When the login form shows,
 * it is filled from system properties and submitted, and the wait ends on either the tab-screen
 * intent or a visible refusal. Any tab-screen intent is built into an activity and printed, and
 * the server is stopped at the end.
 */
package com.talvarel.bima.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the stand-in server, then Main under Robolectric against it, printing each screen
 * it reaches. The network sees the subscriber -Dstart.attach (none by default, so the login form shows);
 * the form is then filled with -Dstart.msisdn / -Dstart.password. The phone-state prompt is granted, as a
 * user would, and the tab screen that Main itself starts after the sign-in is opened; a refused sign-in
 * leaves the form with the server's message and no tab screen.
 * Not part of the test run (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        String attach = System.getProperty("start.attach");
        // A missing property sends JSON null, so no subscriber is attached and Main shows the
        // login form.
        AppDriver.admin("/stub/attach", "{\"msisdn\":" + (attach == null ? "null" : "\"" + attach + "\"") + "}");
        System.out.println("stand-in server on 127.0.0.1:" + AppDriver.server.getPort());
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // A result is replayed only when Main actually asked for permissions, using the request
        // code it asked with.
        if (shadowOf(main).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                    new int[] {PackageManager.PERMISSION_GRANTED});
        }
        // The wait's outcome is ignored, and the screen is printed either way.
        AppDriver.waitFor(() -> tabsStarted() != null || main.findViewById(R.id.header_login_btn) != null, 15000);
        System.out.println(AppDriver.screen(main));
        if (main.findViewById(R.id.header_login_btn) != null) {
            ((EditText) main.findViewById(R.id.username_et)).setText(System.getProperty("start.msisdn", "089611110001"));
            ((EditText) main.findViewById(R.id.password_et)).setText(System.getProperty("start.password", "rahasia1"));
            main.findViewById(R.id.header_login_btn).performClick();
            AppDriver.waitFor(() -> tabsStarted() != null || refusal(main), 15000);
            System.out.println(AppDriver.screen(main));
        }
        Intent next = tabsStarted();
        if (next != null) {
            Activity tabs = Robolectric.buildActivity(app.ui.MainTabActivity.class, next).setup().get();
            // A one-second pause lets the tab screen's loading finish before it is printed.
            AppDriver.waitFor(() -> false, 1000);
            System.out.println(AppDriver.screen(tabs));
        }
        AppDriver.server.stop();
    }

    /**
     * A visible header_info view marks a refused sign-in.
     */
    private static boolean refusal(Main main) {
        View info = main.findViewById(R.id.header_info);
        return info != null && info.getVisibility() == View.VISIBLE;
    }

    /** Main's start of the tab screen, once it is the newest started intent (others before it are passed over). */
    private static Intent tabsStarted() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Non-matching started activities are consumed, while the matching one is only peeked, so
        // repeated calls return it again.
        for (Intent i; (i = app.peekNextStartedActivity()) != null; app.getNextStartedActivity()) {
            if (i.getComponent() != null && app.ui.MainTabActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
