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
    public int ˋ(View object) {
        return adapter.ˋ(object);
    }

    /** Endless when there are pages. */
    @Override
    public int ˏ() {
        return adapter.ˏ() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean ˋ(View view, View object) {
        return adapter.ˋ(view, object);
    }

    @Override
    public void ˏ(ViewGroup container, View object) {
        adapter.ˏ(container, object);
    }

    @Override
    public View ˏ(ViewGroup container, int position) {
        return adapter.ˏ(container, position % adapter.ˏ());
    }
}
