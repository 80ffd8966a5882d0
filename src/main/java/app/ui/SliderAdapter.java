/*
 * Serves pages from a list of PageItem objects. When the pager asks for a position,
 * PageItem.createView builds that page's view, which is added to the container and itself used as
 * the page key.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ui.PagerAdapter;

public final class SliderAdapter extends PagerAdapter {

    /**
     * 上下文
     */
    private Context context;
    public ArrayList<PageItem> pages;

    public SliderAdapter(Context ctx) {
        this.context = ctx;
        this.pages=new ArrayList<>();
    }

    /**
     * 用于声明所有的item都是无效的。
     */
    @Override
    public final int getItemPosition(View object) {
        // Every view gets the same value, whichever page it shows.
        return -2;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, View object) {
        // An identity check is enough here because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, View object) {
        container.removeView(object);
    }

    @Override
    public final View instantiateItem(ViewGroup container, int position) {

        View pageView = pages.get(position).createView();
        container.addView(pageView);
        return pageView;
    }
}
