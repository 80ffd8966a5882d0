/*
 * Copies dimensionPixelSize into a static field when each screen is created.
 */
package app.ui;

import android.os.Bundle;

/**
 * The animated base of BaseActivity2: BaseAnimActivity, plus the logo square size as the screens
 * read it (imageSize, the same value as dimensionPixelSize).
 */
public abstract class ImageSizeActivity extends BaseAnimActivity {

	/**
	 * Static, so every screen reads the value set by the latest onCreate.
	 */
	protected static int imageSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Copied after super.onCreate, which is where dimensionPixelSize must already be set.
		imageSize = dimensionPixelSize;
	}
}
