/*
 * Thread that runs the navigation host's click handling for the listener's activity off the
 * calling thread.
 */
package app.ui;

final class BackgroundTask extends Thread {

    private PositiveClickListener source;

    BackgroundTask(PositiveClickListener source) {
        super();
        this.source = source;
    }

    @Override
    public final void run() {
        NavigationHost.handleClick(source.activity);
    }
}
