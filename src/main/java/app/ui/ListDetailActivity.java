/*
 * Screen that lists the stored items for the id passed in its intent. onCreate binds the views,
 * fills the labels from dialogFactory, loads the menu and shows the tab bar of the MainTabActivity
 * two parents up. onResume starts the animations and slides the overlay image up into place.
 * onPause clears the overlay and the background layout through update. getImageView creates the
 * overlay lazily, and update discards it so the next call builds a new one.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.util.ArrayList;
import java.util.List;

public class ListDetailActivity extends BaseBannerActivity {

	ArrayList<ListItem> items;
	private LinearLayout headerLayout;
	private TextView titleView, subtitleView, detailView, summaryView;
	ChannelSelector menuView;
	private ImageView overlayImage;
	private String itemId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_detail_activity);

		// The id extra may be missing, in which case null is passed on to
		// PaymentDataStore.getItems.
		itemId = getIntent().getStringExtra("id");
		menuView = (ChannelSelector) findViewById(R.id.menuView);
		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		titleView = (TextView) findViewById(R.id.headerTitle);
		subtitleView = (TextView) findViewById(R.id.headerSubtitle);
		summaryView = (TextView) findViewById(R.id.summaryView);
		backgroundLayout = (LinearLayout) findViewById(R.id.main_layout);
		backgroundLayout.setBackgroundResource(R.drawable.home_bg);
		((RelativeLayout) findViewById(R.id.rootRL)).setBackgroundResource(R.drawable.home_bg);
		titleView.setText(dialogFactory.getValueAddedServicesLabel());
		summaryView.setText(dialogFactory.getValueAddedServicesLabel());
		menuView.setArrowResource(R.drawable.orange_green_arrow);
		detailView = (TextView) findViewById(R.id.detail_menu_view);
		detailView.setText(dialogFactory.getValueAddedServicesLabel() + ".");
		// Fills the menu's list before the click listener is attached and populateItems runs
		// below.
		stopAnims();
		menuView.setClickListener(new VasItemSelectListener(this));
		titleView.setOnClickListener(new ReturnToHomeTabListener(this));
		menuView.populateItems();
		((MainTabActivity) getParent().getParent()).tabBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		update();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
		// overlayImage is non-null only if getImageView was called after the last update, so
		// otherwise nothing slides.
		if (overlayImage != null) {
			// Starts a fifth of screenHeight below its place and moves to 0. For example, a
			// screenHeight of 1280 starts it 256 pixels down.
			PropertyAnimator anim = PropertyAnimator.ofFloat(overlayImage, "translationY",
					screenHeight / 5, 0f);
			anim.setDuration(defaultSize);
			anim.start();
		}

	}

	// Loads the stored items for itemId and lists their titles in the menu.
	private void stopAnims() {
		List<TextTriple> triples = new ArrayList<TextTriple>();
		items = PaymentDataStore.getItems(this, itemId);
		ListItem item;
		for (int i = 0; i < items.size(); i++) {
			item = items.get(i);
			triples.add(new TextTriple(item.name));
		}
		menuView.setListItems(triples);
	}

	@Override
	public final ImageView getImageView() {
		// Created once and reused until update clears it. It is a square of dimensionPixelSize on
		// each side, appended to backgroundLayout.
		if (overlayImage == null) {
			overlayImage = new ImageView(this);
			overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			overlayImage.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize,
					dimensionPixelSize));
			overlayImage.setDrawingCacheEnabled(false);
			backgroundLayout.addView(overlayImage);
		}
		return overlayImage;
	}

	@Override
	public final void update() {
		// Releases the overlay's drawable and drops the reference, so getImageView creates a fresh
		// view next time.
		if (overlayImage != null) {
			overlayImage.setImageDrawable(null);
			overlayImage = null;
		}
		// Removes every child of backgroundLayout, not only the overlay.
		backgroundLayout.removeAllViews();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A NullPointerException from reset is only logged, so the navigation below still runs.
		try {
			AppManager.instance.reset();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		final MainTabActivity mainTabActivity = ((MainTabActivity) getParent().getParent());
		// The grandparent must be a MainTabActivity. It is asked to show the page keyed by
		// AppManager's class name.
		mainTabActivity.navigateTo(AppManager.class.getName());
	}

}
