package com.talvarel.bima.tablet.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost run (Robolectric's default shadow only records the tab specs). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
