/*
 * Frame view that shows a modal drop-down list anchored to itself. The rows come from RowsAdapter,
 * which exposes at most maxCount items of the adapter given to setAdapter. A registered observer
 * follows changes in that data, and CalendarSlideCallback handles touches. A global layout
 * listener stays registered only while the list is shown, because showPopup and dismissPopup add
 * and remove it together with the visibility callbacks; detaching from the window closes the list.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * A view that opens a drop-down list (a SwipeBehavior popup) of the first initialCount items of its
 * data set when dragged (CalendarSlideCallback); the list follows the data set (AdapterObserver)
 * and stays anchored while the view is shown (GlobalLayoutListener).
 */
public class CalendarContainer extends FrameLayout {

    /** Told when the drop-down list is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /** The popup's rows: at most maxCount items of the data set. */
    final RowsAdapter adapter = new RowsAdapter();
    VisibilityListener visibilityListener;
    /** Set while the view is attached to a window: the list may open only then. */
    boolean showAllowed;
    /** Set when a pick waits for the list; cleared when the list opens. */
    boolean selectionPending;
    int initialCount = 4;
    private ListAdapter data;
    private SwipeBehavior popup;
    private final AdapterObserver dataObserver = new AdapterObserver(this);
    private final GlobalLayoutListener layoutListener = new GlobalLayoutListener(this);

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new CalendarSlideCallback(this, this));
    }

    /**
     * The old data's observer is removed before the new one is registered, so only the current
     * data set reaches dataObserver; null data empties the list.
     */
    public void setAdapter(ListAdapter data) {
        if (this.data != null) {
            this.data.unregisterDataSetObserver(dataObserver);
        }
        this.data = data;
        if (data != null) {
            data.registerDataSetObserver(dataObserver);
        }
        adapter.notifyDataSetChanged();
    }

    SwipeBehavior getSwipeBehavior() {
        // Built on first use with the shared rows adapter and this view as anchor, so every caller
        // works with one popup.
        if (popup == null) {
            popup = new SwipeBehavior(getContext(), null, android.R.attr.listPopupWindowStyle, 0);
            popup.setAdapter(adapter);
            popup.setAnchorView(this);
            popup.setModal(true);
        }
        return popup;
    }

    /** Opens the list with at most maxCount rows. */
    void showPopup(int maxCount) {
        // The cap is set and the rows refreshed even when the list is already open, so calling
        // again with a new count resizes the open list.
        adapter.maxCount = maxCount;
        adapter.notifyDataSetChanged();
        SwipeBehavior popup = getSwipeBehavior();
        // The listener and the visible callback are added only when a closed list opens, so
        // repeated calls don't register the listener twice.
        if (!popup.isShowing()) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            popup.show();
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(true);
            }
        }
    }

    void dismissPopup() {
        // Only an open list is dismissed, so the listener is removed and the hidden callback fires
        // once for each opening.
        if (getSwipeBehavior().isShowing()) {
            getSwipeBehavior().dismiss();
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAllowed = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the list before showAllowed is cleared, so no list stays open anchored to a
        // detached view.
        dismissPopup();
        showAllowed = false;
    }

    final class RowsAdapter extends BaseAdapter {
        int maxCount;

        @Override
        public int getCount() {
            // With no data there are no rows; otherwise the count is the smaller of the data count
            // and the cap, so 10 items with a cap of 4 give 4 rows.
            return data == null ? 0 : Math.min(data.getCount(), maxCount);
        }

        @Override
        public Object getItem(int position) {
            // Items, ids and views come straight from the data at the same position, since the
            // rows are its first maxCount items.
            return data.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return data.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return data.getView(position, convertView, parent);
        }
    }
}
