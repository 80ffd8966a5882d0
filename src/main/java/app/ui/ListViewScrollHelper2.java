package app.ui;

import android.widget.ListView;


public final class ListViewScrollHelper2 extends AutoScrollHelper {
    private final ListView listView;

    public ListViewScrollHelper2(SwipeBehavior.ListTarget listTarget) {
        super(listTarget);
        this.listView = listTarget;
    }

    @Override
    public final void scrollBy(int deltaY) {
        this.listView.scrollListBy(deltaY);
    }

    /**
     * Reports whether the list can still scroll in the deltaY direction. Positive means toward the
     * end, negative toward the start, and zero always returns false.
     */
    @Override
    public final boolean canTargetScrollBy(int deltaY) {
        ListView listView = this.listView;
        int count = listView.getCount();
        // An empty list has no children to measure.
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = firstVisiblePosition + childCount;
        if (deltaY > 0) {
            // More items past the last attached child, or a last child whose bottom overflows the
            // list height, leave room to scroll down.
            return lastVisiblePosition < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        }
        if (deltaY >= 0) {
            return false;
        }
        if (firstVisiblePosition <= 0) {
            // At position 0 the list can scroll up only while the first child's top is above the
            // list's top edge.
            // Before layout there is no child yet, and nothing to scroll.
            return childCount > 0 && listView.getChildAt(0).getTop() < 0;
        }
        return true;
    }
}
