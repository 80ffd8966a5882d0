package com.daimajia.slider.library.Tricks;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.PagerAdapter;

/**
 * Stand-in for the daimajia slider's ViewPagerEx (the library is not served as a jar): a FrameLayout
 * showing the adapter's page at the current position, with exactly the members the app uses.
 */
public class ViewPagerEx extends FrameLayout {

    /** Told the new position when the page changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** Told a page's message and id when it is clicked, and when it closes. */
    public interface OnMessageDialogListener {
        void onOpenPage(String message, String pageId);

        void onClose();
    }

    /** The pager's saved position. */
    public static class SavedState extends View.BaseSavedState {
        final int position;

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    /** The page adapter. */
    public PagerAdapter adapter;
    /** Page-change listeners. */
    public final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    /** The current position. */
    public int currentItem;
    private View page;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the current position on by one page (back to the first after the last). */
    public static void advanceCurrentItem(ViewPagerEx pager) {
        int count = pager.adapter != null ? pager.adapter.getCount() : 0;
        pager.currentItem = count > 0 ? (pager.currentItem + 1) % count : 0;
    }

    /** Shows the page at the position and tells the listeners. */
    public void setCurrentItem(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // This neither clamps position into the adapter's range nor skips an unchanged position,
        // unlike the ViewPager that ViewPagerEx copies: the page is rebuilt and listeners are told
        // even when position equals currentItem.
        if (page != null) {
            adapter.destroyItem(this, page);
        }
        currentItem = position;
        page = adapter.instantiateItem(this, position);
        for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
            listener.onPageSelected(position);
        }
    }
}
