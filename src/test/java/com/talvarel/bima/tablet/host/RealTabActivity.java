package com.talvarel.bima.tablet.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the framework's own TabActivity run (Robolectric's default shadow makes a detached TabHost). */
@Implements(TabActivity.class)
public class RealTabActivity extends EmbeddedActivity {
}
