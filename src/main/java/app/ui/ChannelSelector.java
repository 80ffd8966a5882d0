/*
 * Compound LinearLayout that inflates a fixed layout once and, when populateItems is called, fills
 * its container with one inflated row per TextTriple. Callers set the list and the optional arrow
 * image before populateItems, because that method reads both. Each row shows the item's text and
 * label, and shows a dot when detail is "1". Each row is tagged with its index and gets a
 * TagClickListener built on this view.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelector extends LinearLayout {

	public interface ItemClickListener {
		public void onItemClick(int position);
	}

	/** ItemClickListener under the name its row listeners implement. */
	public interface ChannelSelectorListener extends ItemClickListener {
	}

	/**
	 * -1 means no arrow image was set, so rows keep whatever image the row layout already gives
	 * them.
	 */
	private int arrowResource = -1;
	private LinearLayout rootLayout;
	private LinearLayout itemContainer;
	private List<TextTriple> items;
	private LayoutInflater inflater;

	/**
	 * Package-private, and null until setClickListener is called.
	 */
	ItemClickListener clickListener;

	public ChannelSelector(Context context, AttributeSet atts) {
		super(context, atts);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.itemselectionlayout, null);
		addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		itemContainer = (LinearLayout) rootLayout.findViewById(R.id.container);
		items = new ArrayList<TextTriple>();
	}

	/**
	 * Keeps the caller's list object itself, so changes made to it before populateItems show up in
	 * the rows.
	 */
	public void setListItems(List<TextTriple> listItems) {
		items = listItems;
	}

	public void setArrowResource(int resid) {
		arrowResource = resid;
	}

	/**
	 * Rows are appended and never cleared, so calling this twice adds every item a second time.
	 */
	public final void populateItems() {
		for (int i = 0; i < items.size(); i++) {
			View vi = inflater.inflate(R.layout.item_selection_list, null);
			TextView textView = (TextView) vi
					.findViewById(R.id.selectionvalue);
			TextView descView = (TextView) vi
					.findViewById(R.id.selectionvalue2);
			ImageView arrowView = (ImageView) vi
					.findViewById(R.id.selectionarrow);
			ImageView blueDot = (ImageView) vi.findViewById(R.id.blue_dot);
	
			textView.setText(items.get(i).text);
			descView.setText(items.get(i).label);
			TextTriple tt = items.get(i);
			// The label view is only ever switched to visible here, never hidden, so rows with an
			// empty label keep the visibility set in the row layout.
			if (!descView.getText().equals("")) {
				descView.setVisibility(View.VISIBLE);
			}
			if (arrowResource != -1) {
				arrowView.setImageResource(arrowResource);
			}
			// Detail is compared to "1" ignoring case; a null detail or any other value hides the
			// dot.
			if (tt.detail != null && tt.detail.equalsIgnoreCase("1")) {
				blueDot.setVisibility(View.VISIBLE);
			} else {

				blueDot.setVisibility(View.GONE);
			}
			// The row index as tag lets one listener class tell rows apart; for example, the third
			// row carries tag 2.
			vi.setTag(i);
			vi.setOnClickListener(new TagClickListener(this));

			itemContainer.addView(vi);
		}
	}

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
