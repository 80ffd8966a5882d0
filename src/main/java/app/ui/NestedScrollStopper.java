package app.ui;

/**
 * Callback contract for stopping an in-progress nested scroll.
 */
public interface NestedScrollStopper {
    void stopNestedScroll();
}
