/*
 * Groups the two listener types that menu items call back: one asked to close the menu, one told
 * of a provider's visibility change.
 */
package app.ui;

/** Callbacks of menu items. */
public interface MenuCallback {
    /** Told when an item asks its menu to close. */
    interface Listener {
        void onCloseMenuItem();
    }

    /** Told when an item's action provider changes its visibility. */
    interface VisibilityCallback {
        void onVisibilityChanged();
    }
}
