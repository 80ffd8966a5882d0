/*
 * Leaves the web payment screen: it makes the grandparent MainTabActivity navigate to AppManager,
 * resets any AppManager instance and finishes the activity.
 */
package app.ui;

final class CloseRunnable implements Runnable {
    private WebPaymentActivity.JsBridge wrapper;

    CloseRunnable(WebPaymentActivity.JsBridge bridge) {
        this.wrapper = bridge;
    }

    @Override
    public final void run() {
        ((MainTabActivity)this.wrapper.outer.getParent().getParent()).navigateTo(AppManager.class.getName());
        // The null check skips reset when no instance is set.
        if (AppManager.instance != null) {
            AppManager.instance.reset();
        }

        this.wrapper.outer.finish();
    }
}
