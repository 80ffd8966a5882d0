/*
 * A Runnable that starts the static detail slide-in, holding only the AnimHost it passes to
 * BaseAnimActivity.startNormalDetailAnim.
 */
package app.ui;

/**
 * Queued by ShowViewRunnable once the detail panel is shown: slides the status image in.
 */
final class PanelStartRunnable implements Runnable {
    private final AnimHost host;

    PanelStartRunnable(AnimHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        BaseAnimActivity.startNormalDetailAnim(this.host);
    }
}
