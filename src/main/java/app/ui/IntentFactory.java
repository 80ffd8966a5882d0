/*
 * Builds the three intents for getting Play services working: the store listing, the system's app
 * details screen, or the wearable app's update action.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Intents that let the user install, update or enable Play services. */
final class IntentFactory {
    static Intent createPlayStoreIntent(String packageName, String campaignId) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (campaignId != null && campaignId.length() > 0) {
            uri.appendQueryParameter("pcampaignid", campaignId);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    static Intent createPackageIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI names the app whose details settings screen opens.
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    /** Updating Play services on a watch goes through the wearable app. */
    static Intent createDefaultIntent() {
        Intent intent = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
        intent.setPackage("com.google.android.wearable.app");
        return intent;
    }
}
