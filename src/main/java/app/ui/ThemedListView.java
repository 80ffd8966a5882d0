/*
 * List view that serves as a menu view. It takes its background and divider from style attributes
 * and routes every row click to the menu builder set as its presenter.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ThemedListView extends ListView implements MenuBuilder.Presenter, MenuView, AdapterView.OnItemClickListener {

	private MenuBuilder presenter;
	/**
	 * Positions 0 and 1 of this array are the indices checked on the TypedArray below.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.background, android.R.attr.divider };

	public ThemedListView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, android.R.attr.listViewStyle);
	}

	public ThemedListView(Context context, AttributeSet attributeSet, int n) {
		super(context, attributeSet);
		this.setOnItemClickListener(this);
		TypedArray a = context.obtainStyledAttributes(attributeSet, ATTRS, n, 0);
		AttributeHelper i = new AttributeHelper(context, a);
		if (i.typedArray.hasValue(0)) {
			this.setBackgroundDrawable(i.getDrawable(0));
		}
		if (i.typedArray.hasValue(1)) {
			this.setDivider(i.getDrawable(1));
		}
		// Returns the TypedArray to the framework pool, so it must come after both reads.
		i.typedArray.recycle();
	}

	@Override
	public final void setPresenter(MenuBuilder menuBuilder) {
		this.presenter = menuBuilder;
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.setChildrenDrawingCacheEnabled(false);
	}

	@Override
	public final boolean handleItem(MenuItemImpl menuItemImpl) {
		return this.presenter.performItem(menuItemImpl, null, 0);
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
		// The adapter must hold MenuItemImpl items, and setPresenter must be called before any
		// click, or this throws.
		MenuItemImpl menuItemImpl = (MenuItemImpl)this.getAdapter().getItem(n);
		this.presenter.performItem(menuItemImpl, null, 0);
	}
}
