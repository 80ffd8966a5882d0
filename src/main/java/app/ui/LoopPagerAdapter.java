/*
 * Presents a SliderAdapter as an almost endless pager by reporting Integer.MAX_VALUE pages and
 * mapping each position back with a modulo. All other calls pass straight through.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

/** Loops over the slider's pages: positions past the last page start again at the first. */
public final class LoopPagerAdapter extends PagerAdapter {
    public final SliderAdapter adapter;

    public LoopPagerAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemPosition(View object) {
        return adapter.getItemPosition(object);
    }

    /** Endless when there are pages. */
    @Override
    public int getCount() {
        return adapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, View object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, View object) {
        adapter.destroyItem(container, object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // With 3 pages, position 7 is built as page 7 % 3 = 1, the second one.
        return adapter.instantiateItem(container, position % adapter.getCount());
    }
}
