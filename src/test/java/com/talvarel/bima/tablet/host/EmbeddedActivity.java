/*
 * Robolectric calls these methods in place of Activity's own. finish() asks getParent() first, so
 * a screen with a parent hands its finish to that parent rather than finishing itself.
 */
package com.talvarel.bima.tablet.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's activity shadow, plus what the framework does for a screen embedded in an activity group
 * (started by LocalActivityManager): getParent() is the group, and finish() goes to the group's
 * finishFromChild.
 */
@Implements(Activity.class)
public class EmbeddedActivity extends ShadowActivity {
    @RealObject
    private Activity real;

    @Implementation
    @Override
    protected Activity getParent() {
        Activity parent = super.getParent();
        // Robolectric's answer comes first; when it is null, the real activity's mParent field is
        // read by reflection.
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
    }

    @Implementation
    @Override
    protected void finish() {
        Activity parent = getParent();
        if (parent != null) {
            parent.finishFromChild(real);
        } else {
            // With no parent, Robolectric's own finish handles it.
            super.finish();
        }
    }
}
