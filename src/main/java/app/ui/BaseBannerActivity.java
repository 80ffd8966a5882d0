/*
 * Banner activity base over BaseActivity2. It copies the logo size at create time, exposes
 * showResourceDrawable as loadAnimation, and manages a lazily built logo ImageView inside
 * backgroundLayout that update takes down again.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * BaseActivity2 under the names the banner screens and Main use, with the logo square the screens
 * without an image of their own show.
 */
public abstract class BaseBannerActivity extends BaseActivity2 {

	/** Side of the logo square, the same value as dimensionPixelSize. */
	protected int logoSize;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Copied once, after the base onCreate has run; later changes to dimensionPixelSize are
		// not followed.
		logoSize = dimensionPixelSize;
	}

	/** Same as showResourceDrawable: shows the frame animation resource in the image view. */
	protected final AnimationDrawable loadAnimation(int res) {
		return showResourceDrawable(res);
	}

	private ImageView logoView;

	/** The logo square, added to backgroundLayout on first use; screens with their own image override it. */
	@Override
	public ImageView getImageView() {
		if (logoView == null) {
			logoView = new ImageView(this);
			logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The view is sized from imageSize, and it is built and added only once until update
			// clears it.
			logoView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
			backgroundLayout.addView(logoView);
		}
		return logoView;
	}

	/** Takes the logo away again (screens call it on pause). */
	@Override
	public void update() {
		if (logoView != null) {
			logoView.setImageDrawable(null);
			logoView = null;
		}
		// Removes every child of backgroundLayout, not only the logo. Setting logoView to null
		// makes the next getImageView build and add a fresh one.
		backgroundLayout.removeAllViews();
	}
}
