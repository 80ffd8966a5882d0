/*
 * Per axis, range is the full content length, extent the visible part and offset the distance
 * scrolled, all in the same units.
 */
package app.ui;

/** A view that reports its scroll offset, range and extent, so ViewCompat can tell whether it can scroll. */
public interface ScrollingView {
    int computeHorizontalScrollRange();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollExtent();

    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();
}
