/*
 * Screen listing the items of one entry, looked up through PaymentDataStore by the id extra, under
 * a title taken from the title extra. getImageView creates an arrow image view lazily inside the
 * inherited backgroundLayout, and update discards it on every pause. onResume restarts the
 * inherited animations and slides the arrow up if it exists.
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

public class ItemListActivity2 extends BaseBannerActivity
{
	private ChannelSelector listView;
		
	ArrayList<ListItem> items;
	
	private TextView titleView;
	
	private TextView footerView;
	
	private ImageView arrowView;
	
	private String itemId;
	
	String title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_item_list_with_banner);
					
		itemId = getIntent().getStringExtra("id");
		
		listView = (ChannelSelector)this.findViewById(R.id.simple_list);
						
		titleView = (TextView)this.findViewById(R.id.title);				
		titleView.setVisibility(View.VISIBLE);
				
		title = getIntent().getStringExtra("title");		
		titleView.setText(title);

		List<TextTriple> viewItems = new ArrayList<TextTriple>();
						
		items = PaymentDataStore.getItems(this,itemId);
		
		ListItem item;
		// Each item becomes a TextTriple of name, description and suffix in the same order, so a
		// list position indexes both items and the view rows.
		for (int i = 0; i < items.size(); i++) {
			item = items.get(i);
			viewItems.add(new TextTriple(item.name,item.description,item.suffix));
		}
				
		listView.setListItems(viewItems);
		listView.setArrowResource(R.drawable.ic_arrow_forward_gray);				
		listView.setClickListener(new ItemSelectListener(this));
		listView.populateItems();
		
		backgroundLayout = (LinearLayout)this.findViewById(R.id.timeline);
		backgroundLayout.setBackgroundResource(R.drawable.white_background_border);
		
		RelativeLayout footer = (RelativeLayout)this.findViewById(R.id.footer);
		footer.setBackgroundResource(R.drawable.white_background_border);
						
		footerView = (TextView)this.findViewById(R.id.footer_text);				
		footerView.setText(labels.getPackageLabel() + ".");		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// Because the arrow view is dropped here, the next getImageView call after a pause builds
		// a fresh one.
		update();
	}
	
	/**
	 * lazy initialize image view & put in container
	 */
	@Override
	public final ImageView getImageView() {
		if (arrowView == null) {			
			arrowView = new ImageView(this);		
			arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Square view with the inherited dimensionPixelSize on each side.
			arrowView.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
			arrowView.setDrawingCacheEnabled(false);
			
			backgroundLayout.addView(arrowView);
		}
		
		return arrowView;
	}
	
	@Override
	public final void update() {				
		if (arrowView != null) {
			arrowView.setImageDrawable(null);
			
			arrowView = null;
		}
	
		// Empties backgroundLayout entirely, not only the arrow.
		backgroundLayout.removeAllViews();		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		startSmileAnim();
		startBackgroundAnim();
		
		// arrowView is non-null here only if getImageView has been called since the last update.
		if (arrowView != null) {
			// Slides the arrow up into place from a fifth of the screen height, using integer
			// division, over defaultSize; with screenHeight 1000 it starts 200 px down.
			final PropertyAnimator homeAnimator = PropertyAnimator.ofFloat(arrowView, "translationY",screenHeight/5, 0);
			homeAnimator.setDuration(defaultSize);
			homeAnimator.start();		
		}
	}
}
