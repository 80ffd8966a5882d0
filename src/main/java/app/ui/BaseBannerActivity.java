package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;

/**
 * BaseActivity2 under the names the banner screens and Main use.
 */
public abstract class BaseBannerActivity extends BaseActivity2 {

	/** Side of the logo square, the same value as dimensionPixelSize. */
	protected int logoSize;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		logoSize = dimensionPixelSize;
	}

	/** Same as showResourceDrawable: shows the frame animation resource in the image view. */
	protected final AnimationDrawable loadAnimation(int res) {
		return showResourceDrawable(res);
	}

	/** Eases the screens' slide-in animations. */
}
