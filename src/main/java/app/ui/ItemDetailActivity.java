/*
 * Detail screen built on BaseBannerActivity. onCreate inflates the page, styles the image holder
 * and footer, and shows the subtitle taken from the launching Intent. Each onResume looks up a
 * ListItem by the Intent's "id" extra; when one is found, it shows the error dialog and sends a
 * check request through RequestBuilder with a TrimsResponseHandler. It then starts the inherited
 * smile and background animations and, if the image view exists by then, slides it into place.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

public class ItemDetailActivity extends BaseBannerActivity {

	private ImageView animImage;
	private TextView titleText;
	private TextView descText;

	ListItem item;

	@Override
	public ImageView getImageView() {
		// Lazily adds one iconSize-square view to backgroundLayout. The same view is returned until
		// update clears it.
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

	/**
	 * Drops the drawable and the view reference so the next getImageView builds a fresh view;
	 * removeAllViews also clears anything else in the holder.
	 */
	@Override
	public void update() {
		if (animImage != null) {
			animImage.setImageDrawable(null);
			animImage = null;
		}
		backgroundLayout.removeAllViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemdetailpage);
		titleText = (TextView) findViewById(R.id.detail_title);
		backgroundLayout = (LinearLayout) findViewById(R.id.imageholder);
		backgroundLayout.setBackgroundResource(R.drawable.tkc_shape);
		final RelativeLayout footer = (RelativeLayout) findViewById(R.id.abouttext);
		footer.setBackgroundResource(R.drawable.tkc_shape);
		Intent intent = getIntent();
		titleText.setText(intent.getStringExtra(IntentKeys.subtitle));
		descText = (TextView) findViewById(R.id.version);
		descText.setText("TRIms.");
	}

	@Override
	protected void onResume() {
		super.onResume();

		final String _code = getIntent().getStringExtra("id");
		// The lookup may return null; then no dialog or request is made, but the animations below
		// still start.
		final ListItem sp = PaymentDataStore
				.getInstance(getApplicationContext(), _code);
		item = sp;
		if (item != null) {
			showErrorDialog();
			// RequestBuilder is given the handler before sendRequest is called.
			RequestBuilder
					.getInstance(new TrimsResponseHandler(this));
			RequestBuilder.sendRequest(RequestTypes.TKC_CHECK_URL);
		}
		startSmileAnim();
		startBackgroundAnim();
		
		if (animImage != null) {
			// Animates from screenHeight/5 to 0, for example from 400 px on a 2000 px screen,
			// ending at the view's laid-out position.
			PropertyAnimator animation = PropertyAnimator.ofFloat(animImage,
					"translationY", screenHeight / 5, 0f);
			animation.setInterpolator(interpolator);
			animation.start();
			}
	}
}
