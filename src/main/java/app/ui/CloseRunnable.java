package app.ui;

final class CloseRunnable implements Runnable {
    private PaymentWebActivity.JsBridge wrapper;

    CloseRunnable(PaymentWebActivity.JsBridge bridge) {
        this.wrapper = bridge;
    }

    @Override
    public final void run() {
        ((MainTabActivity)this.wrapper.outer.getParent().getParent()).openTab(AppManager.class.getName());
        if (AppManager.instance != null) {
            AppManager.instance.reset();
        }

        this.wrapper.finish();
    }
}
