/*
 * Robolectric uses this in place of a hidden static SDK method, and it always answers false,
 * whatever context and intent it is given.
 */
package com.talvarel.bima.tablet.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The embedded screens of a tab group start through ActivityThread.startActivityNow, whose SDK-sandbox check
 * asks a package-manager call Robolectric does not serve; no app screen is a sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
