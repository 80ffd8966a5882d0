/*
 * Detail screen for one menu item. onCreate fills the title and description from the intent extras
 * and PaymentDataStore. onResume posts PayAsYouGoAnimLoop to the header image, so the loop starts
 * once the view can run it, and onPause calls update().
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

/**
 * The pay-as-you-go menu item ("#payasgo"): its name and description over the pay-as-you-go loop
 * animation. Extras: "id" (the menu item), "#package" (its name).
 */
public class AnimatedScreen extends BaseBannerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_detail);
		backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
		// An unknown id gives a null item, which shows as an empty description.
		ListItem item = PaymentDataStore.getItemById(this, getIntent().getStringExtra("id"));
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("#package") + ".");
		((TextView) findViewById(R.id.message_text)).setText(item == null ? "" : item.description);
		// This screen doesn't use the layout's primary button.
		findViewById(R.id.primary_button).setVisibility(android.view.View.GONE);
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
