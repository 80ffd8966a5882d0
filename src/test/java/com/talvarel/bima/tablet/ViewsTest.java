/*
 * Signs in as 089644440004, moves to the AppState tab and taps through two list screens to a
 * hybrid package screen. It then checks that the package icon arrived as a bitmap 75 pixels wide.
 * openFilesIn lists the process's open file descriptors whose targets lie inside the image
 * loader's cache folder, and that list must be empty.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppState;
import app.ui.HybridMenuActivity;
import app.ui.ItemListActivity;
import app.ui.ItemListActivity2;
import app.ui.MainTabActivity;
import app.ui.NavigationHost;
import app.ui.PaymentSessionHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's image loading and views, reached from the main screen's tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Taps the row showing this text (its nearest clickable ancestor) on the group's top screen, once it shows. */
    private static void tap(NavigationHost group, Class<?> screen, String text) {
        // Waits for both the expected screen class on top and the text being shown, since the top
        // screen changes as each tap pushes the next one.
        assertTrue(AppDriver.waitFor(() -> screen.isInstance(top(group)) && AppDriver.findShown(top(group).getWindow().getDecorView(), text) != null, 15000));
        View v = AppDriver.findShown(top(group).getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The files of this folder that the process holds open (Linux /proc/self/fd). */
    private static List<String> openFilesIn(File dir) throws Exception {
        // The trailing separator stops a sibling folder whose name starts with the same characters
        // from matching.
        String prefix = dir.getCanonicalPath() + File.separator;
        // The try block closes the directory listing, so its own descriptor is released.
        try (java.util.stream.Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.map(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString();
                } catch (Exception e) {
                    // A descriptor that closes between the listing and the read throws; the empty
                    // string never matches the prefix, so that entry is dropped.
                    return "";
                }
            }).filter(target -> target.startsWith(prefix)).collect(Collectors.toList());
        }
    }

    // A hybrid package's image is downloaded into the image cache and shown; no cache file stays open after it.
    @Test
    public void packageImageShownWithCacheFilesClosed() throws Exception {
        MainTabActivity tabs = AppDriver.signIn("089644440004", new Intent());
        // Tabs are selected by tag, and the tag is the screen class name.
        tabs.navigateTo(AppState.class.getName());
        NavigationHost group = AppDriver.group(tabs, AppState.class);
        tap(group, ItemListActivity.class, "Paket Hybrid");
        tap(group, ItemListActivity2.class, "Hybrid 8GB 30 hari");
        assertTrue(AppDriver.waitFor(() -> top(group) instanceof HybridMenuActivity
                && ((ImageView) top(group).findViewById(R.id.vas_icon)).getDrawable() instanceof BitmapDrawable, 15000));
        ImageView image = top(group).findViewById(R.id.vas_icon);
        assertEquals(75, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // An empty list means no descriptor points inside the cache folder.
        assertEquals(List.of(), openFilesIn(PaymentSessionHelper.getImageLoader(top(group)).cacheDir));
    }
}
