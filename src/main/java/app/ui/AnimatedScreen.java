package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-as-you-go menu item ("#payasgo"): its name and description over the pay-as-you-go loop
 * animation. Extras: "id" (the menu item), "#package" (its name).
 */
public class AnimatedScreen extends BaseBannerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968616);
		backgroundLayout = (LinearLayout) findViewById(2131689610);
		ListItem item = PaymentDataStore.getItemById(this, getIntent().getStringExtra("id"));
		((TextView) findViewById(2131689625)).setText(getIntent().getStringExtra("#package") + ".");
		((TextView) findViewById(2131689658)).setText(item == null ? "" : item.description);
		findViewById(2131689644).setVisibility(android.view.View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getAnimationView().post(new PayAsYouGoAnimLoop(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		update();
	}

	AnimationDrawable getAnimation(int res) {
		return showResourceDrawable(res);
	}

	ImageView getAnimationView() {
		return getImageView();
	}

}
