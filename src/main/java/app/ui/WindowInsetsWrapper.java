/*
 * Backs InsetsWrapper with a platform WindowInsets, reading the system window insets from it.
 * Replacing the insets wraps the new WindowInsets the platform returns and leaves this wrapper
 * unchanged.
 */
package app.ui;

import android.view.WindowInsets;

class WindowInsetsWrapper extends InsetsWrapper {
	private final WindowInsets insets;

	WindowInsetsWrapper(WindowInsets insets) {
		this.insets = insets;
	}

	@Override
	public int getLeft() {
		return insets.getSystemWindowInsetLeft();
	}
	@Override
	public int getTop(){
		return insets.getSystemWindowInsetTop();
	}
	@Override
	public int getRight(){
		return insets.getSystemWindowInsetRight();
	}
	@Override
	public int getBottom(){
		return insets.getSystemWindowInsetBottom();
	}
	@Override
	public boolean isConsumed(){
		return insets.isConsumed();
	}
	@Override
	public InsetsWrapper replaceSystemWindowInsets(int left, int top, int right, int bottom){
		return new WindowInsetsWrapper(insets.replaceSystemWindowInsets(left, top, right, bottom));
	}

	/**
	 * Returns the wrapped platform object for code that needs the WindowInsets type itself.
	 */
	WindowInsets getWrappedInsets(){
		return insets;
	}
}
