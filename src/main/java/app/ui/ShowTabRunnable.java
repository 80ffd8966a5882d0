/*
 * Switches the tab activity two parents above the bridge's activity to the AppManager screen, then
 * resets that screen's instance if it is set.
 */
package app.ui;

final class ShowTabRunnable implements Runnable {

    private WebViewActivity2.JsBridge callback;

    ShowTabRunnable(WebViewActivity2.JsBridge callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((MainTabActivity) callback.outer.getParent().getParent())
                .navigateTo(AppManager.class.getName());
        if (AppManager.instance != null) AppManager.instance.reset();
    }
}
