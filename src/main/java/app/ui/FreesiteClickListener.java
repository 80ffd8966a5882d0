/*
 * Each listener is bound to one Freesite and its activity, and a tap opens that site's url.
 */
package app.ui;

import android.view.View;

/**
 * Opens the tapped free site's address in the browser.
 */
final class FreesiteClickListener implements View.OnClickListener {

    private final ImageGridActivity owner;
    private final Freesite freesite;

    FreesiteClickListener(ImageGridActivity owner, Freesite freesite) {
        this.owner = owner;
        this.freesite = freesite;
    }

    @Override
    public final void onClick(View v) {
        // The returned instance is not kept. Only the call's effect on NavigationHelper matters
        // before the static openUrl.
        NavigationHelper.getInstance(owner);
        NavigationHelper.openUrl(freesite.url);
    }
}
