/*
 * Posted after the share-quota change succeeds: it closes the progress dialog and sends a back
 * press to the tab group, which returns to the profile screen.
 */
package app.ui;

/**
 * Runs a while after the server took the share-quota change: the progress goes away and the form
 * returns to the profile screen, which fetches the profile again and so lists the members anew.
 */
final class ChildRequestRunnable implements Runnable {
    private final ChildRequestCallback callback;

    ChildRequestRunnable(ChildRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        AccountFormActivity.dismissDialog();
        callback.owner.owner.getParent().onBackPressed();
    }
}
