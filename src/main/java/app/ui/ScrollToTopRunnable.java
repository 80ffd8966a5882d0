/*
 * Runnable that calls fullScroll(33) on the host's scrollView, so that call can be posted to run
 * later.
 */
package app.ui;

final class ScrollToTopRunnable implements Runnable {
    private AnimHost host;

    ScrollToTopRunnable(AnimHost host) {
        super();
        this.host = host;
        return;
    }

    @Override
    public final void run() {
        this.host.scrollView.fullScroll(33);
        return;
    }
}
