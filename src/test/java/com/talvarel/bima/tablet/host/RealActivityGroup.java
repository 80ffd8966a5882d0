package com.talvarel.bima.tablet.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets the framework's own ActivityGroup run (its LocalActivityManager hosts the embedded screens). */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends EmbeddedActivity {
}
