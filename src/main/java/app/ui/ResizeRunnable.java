/*
 * Resizes the owner's web view to the full screen width and a height of ratio density-independent
 * pixels.
 */
package app.ui;

import android.widget.LinearLayout;

final class ResizeRunnable implements Runnable {
    private WebPaymentActivity owner;
    private float ratio;

    ResizeRunnable(WebPaymentActivity owner, float ratio) {
        this.owner = owner;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        int width = this.owner.getResources().getDisplayMetrics().widthPixels;
        // ratio is scaled by density, so 300 at density 2.0 gives 600 pixels; the int cast drops
        // any fraction.
        float pixels = this.ratio * this.owner.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) pixels);
        this.owner.webView.setLayoutParams(params);
    }
}
