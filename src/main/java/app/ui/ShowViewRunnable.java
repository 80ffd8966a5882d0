/*
 * Makes the host panel's view visible, then posts a PanelStartRunnable for the same host on its
 * handler, so that step runs later.
 */
package app.ui;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    private AnimHost panel;

    ShowViewRunnable(AnimHost host) {
        this.panel = host;
    }

    @Override
    public final void run() {
        this.panel.view.setVisibility(View.VISIBLE);
        AnimHost animHost = this.panel;
        animHost.handler.post(new PanelStartRunnable(animHost));
    }
}
