/*
 * Package purchase confirmation screen built on BaseBannerActivity. onCreate binds the text views
 * and, when ResponseParser.getDetail returns a RequestParams, fills the confirmation labels and
 * its state and zipCode; the buy text gets a CheckoutClickListener. onResume chains three timed
 * steps on the lazily built image view: the branch animation, then the smile animation after the
 * branch frames' total duration, then StartAnimationRunnable after both totals. onPause calls
 * update, which drops the view.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

public class SpecialPackageActivity extends BaseBannerActivity {

	private ImageView animImage;
	private TextView actionText;
	private TextView amountText;
	RequestParams statement;
	private TextView versionText;
	private TextView footerText;
	private TextView titleText;
	private TextView holderText;
	private TextView countText;
	private TextView labelText;
	private TextView detailText;
	private TextView nameText;
	private TextView dateText;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialpackagepage);
		titleText = (TextView) findViewById(R.id.title);
		nameText = (TextView) findViewById(R.id.name_value);
		dateText = (TextView) findViewById(R.id.date_value);
		labelText = (TextView) findViewById(R.id.label);
		holderText = (TextView) findViewById(R.id.name_desc);
		detailText = (TextView) findViewById(R.id.label_desc);
		countText = (TextView) findViewById(R.id.thank);
		actionText = (TextView) findViewById(R.id.loginbuttontext);
		amountText = (TextView) findViewById(R.id.next);
		footerText = (TextView) findViewById(R.id.title2);
		backgroundLayout = (LinearLayout) findViewById(R.id.imageholder);
		backgroundLayout.setBackgroundResource(R.drawable.roads_shape);
		versionText = (TextView) findViewById(R.id.version);
		versionText.setText(dialogFactory.getPackageLabel() + ".");
		actionText.setOnClickListener(new CheckoutClickListener(this));
		statement = ResponseParser.getDetail();

		// With no detail, the confirmation texts keep their layout defaults; the version text,
		// background and click listener are still set.
		if (statement != null) {
			titleText.setText(dialogFactory.getConfirmationLabel());
			nameText.setText(dialogFactory.getPackageNameLabel());
			dateText.setText(dialogFactory.getPriceLabel());
			labelText.setText(dialogFactory.getPurchaseMessage());
			holderText.setText(statement.state);
			detailText.setText(statement.zipCode);
			countText.setText(dialogFactory.getClickBuyMessage());
			actionText.setText(dialogFactory.getBuyLabel());
			amountText.setText(dialogFactory.getNextLabel());
			footerText.setText(dialogFactory.getPackageLabel());
		}
	}

	@Override
	public ImageView getImageView() {
		if (animImage == null) {
			animImage = new ImageView(this);
			animImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
			animImage.setLayoutParams(lp);
			animImage.setDrawingCacheEnabled(false);
			backgroundLayout.addView(animImage);
		}
		return animImage;
	}

	@Override
	public void update() {
		if (animImage != null) {
			animImage.setImageDrawable(null);
			animImage = null;
		}
		backgroundLayout.removeAllViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The tag is the runtime class name, so subclasses log under their own name.
		final String LoggerTag = this.getClass().getName();

		if (AppConfig.animationsEnabled) {
			Log.i(LoggerTag, "startAnimPaketSpesial");
		}
		// Every getImageView call in this method returns the same view; it is created and added
		// here if update cleared it.
		final AnimationDrawable drawable1 = this.showResourceDrawable(R.drawable.rv_branch);
		final ImageView imageVw = this.getImageView();
		// Posting runs the starter from the view's message queue after this method returns.
		final Runnable r = new AnimationStarter(this, drawable1);
		imageVw.post(r);

		final AnimationDrawable drawable2 = this.showResourceDrawable(R.drawable.smile_branch);
		final SmileAnimationRunner smileAnim = new SmileAnimationRunner(this, drawable2);
		
		final StartAnimationRunnable startRunner = new StartAnimationRunnable(this);

		// Smile animation starts once the branch animation has played through
		final ImageView imageVw2 = this.getImageView();
		// Sums the per-frame durations, for example 10 frames of 100 ms give 1000 ms, so the smile
		// runner fires when one pass of the branch animation ends.
		long imageDelay = 0;
		for (int i = 0; i < drawable1.getNumberOfFrames(); i++) {
			imageDelay += (long) drawable1.getDuration(i);
		}
		imageVw2.postDelayed(smileAnim, imageDelay);

		// Start Animation after smile anim is done playing!
		final ImageView imageVw1 = this.getImageView();
		// The branch total is computed again; the start runner waits for it plus the smile total,
		// for example 1000 + 600 = 1600 ms.
		long imageDelay1 = 0;

		for (int i = 0; i < drawable1.getNumberOfFrames(); i++) {
			imageDelay1 += (long) drawable1.getDuration(i);
		}
		long imageDelay2 = 0;

		for (int i = 0; i < drawable2.getNumberOfFrames(); i++) {
			imageDelay2 += (long) drawable2.getDuration(i);
		}

		imageVw1.postDelayed(startRunner, imageDelay1 + imageDelay2);
		// Slides the image view from screenHeight/5 below its place up to its laid-out position.
		if (animImage != null) {
			PropertyAnimator animation = PropertyAnimator.ofFloat(animImage,
					"translationY", screenHeight / 5, 0f);
			animation.setInterpolator(interpolator);
			animation.start();
			}
	}

	/**
	 * update runs before super.onPause, so the next onResume builds a new image view.
	 */
	@Override
	protected void onPause() {
		update();
		super.onPause();
	}
}
