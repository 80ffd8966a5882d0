package app.ui;

final class ShowAppManagerTask implements Runnable {
	private PaymentActivity.ModuleHost host;

	ShowAppManagerTask(PaymentActivity.ModuleHost host) {
		this.host = host;
	}

	/**
	 * Assumes the payment activity sits two levels below a MainTabActivity; other nesting fails
	 * the cast.
	 */
	@Override
	public final void run() {
		((MainTabActivity) host.paymentActivity.getParent().getParent()).openScreen(AppManager.class.getName());
		if (AppManager.instance != null)
			AppManager.instance.reset();
	}
}
