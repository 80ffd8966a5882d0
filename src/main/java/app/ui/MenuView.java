/*
 * The contract for a view showing a MenuBuilder and for the rows that each display one item.
 */
package app.ui;

/** A view showing a MenuBuilder, told the menu it performs items on. */
public interface MenuView {
    void setPresenter(MenuBuilder menu);

    /** One row of a menu view, showing one item. */
    interface ItemView {
        void initialize(MenuItemImpl item);
    }
}
