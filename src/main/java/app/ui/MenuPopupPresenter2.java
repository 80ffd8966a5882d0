/*
 * Shows a MenuBuilder's items as a modal dropdown popup anchored to a view. show() builds a fresh
 * SwipeBehavior popup and sizes it to the widest item, capped at maxWidth. It also listens for
 * global layout on the anchor, so the popup is re-shown when layout changes and dismissed once the
 * anchor is hidden. Item clicks go back to the menu through performItem. Dismissal clears the
 * popup, closes the menu and removes the layout listener. Sub-menus open as new presenters that
 * share this anchor and callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.talvarel.bima.tablet.R;

public class MenuPopupPresenter2 implements AdapterView.OnItemClickListener, View.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener, PopupWindow.OnDismissListener, PageSource {
    /**
     * Row layout inflated by the adapter whenever there is no view to reuse.
     */
    static final int layoutResId = R.layout.abc_list_menu_item_layout;
    /**
     * Chooses the adapter's item source: refreshItems() followed by visibleItems when true,
     * getVisibleItems() otherwise.
     */
    private final boolean overflowOnly;
    /**
     * Set by show() and cleared in onDismiss, so it is non-null only while a popup exists.
     */
    public SwipeBehavior popup;
    /**
     * Set by add() when a sub-menu has any visible item with an icon; makes every row force its
     * icon to show.
     */
    protected boolean forceIcons;
    private final LayoutInflater inflater;
    private final MenuBuilder menu;
    /**
     * Created lazily as the parent passed to getView while measuring item widths.
     */
    private FrameLayout measureParent;
    protected int dropDownGravity = 0;
    protected PageSource.PageSourceListener callback;
    private final Context context;
    /**
     * The anchor's observer that holds this listener; null whenever no global layout listener is
     * registered.
     */
    private ViewTreeObserver treeObserver;
    private int menuWidth;
    /**
     * When false, show() re-measures menuWidth; setVisible resets it to false.
     */
    private boolean itemWidthMeasured;
    private final int maxWidth;
    public View anchorView;
    private final MenuItemAdapter adapter;
    private final int popupStyleAttr;
    private final int popupStyleRes;

    /**
     * Used for sub-menus: not overflow-only, with the platform popup menu style.
     */
    private MenuPopupPresenter2(Context context, SubMenuBuilder subMenu, View anchorView) {
        this(context, subMenu, anchorView, false, android.R.attr.popupMenuStyle);
    }

    public MenuPopupPresenter2(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr) {
        this(context, menu, anchorView, overflowOnly, popupStyleAttr, (byte) 0);
    }

    private MenuPopupPresenter2(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, byte unused) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menu = menu;
        this.adapter = new MenuItemAdapter(this.menu);
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = 0;
        Resources res = context.getResources();
        // On a 1080-pixel-wide display with a 400-pixel preferred dialog width, the cap is
        // max(540, 400) = 540.
        this.maxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchorView = anchorView;
        // Register this presenter with the menu
        menu.presenters.add(new WeakReference(this));
        attach(context, menu);
        menu.dirty = true;
    }

    public final boolean show() {
        // A new popup is built on every show, with this presenter receiving its item clicks and
        // dismissal.
        this.popup = new SwipeBehavior(this.context, null, this.popupStyleAttr, this.popupStyleRes);
        this.popup.setOnItemClickListener(this);
        this.popup.setOnDismissListener(this);
        this.popup.setAdapter(this.adapter);
        this.popup.setModal(true);
        View mAnchor = this.anchorView;
        if (mAnchor == null) {
            // With no anchor the popup cannot be placed, so show reports failure; add() uses this
            // result to decide whether a sub-menu opened.
            return false;
        }
        // A non-null observer means the listener is already registered, so it is added only once
        // until onDismiss clears it.
        boolean addGlobalListener = this.treeObserver == null;
        this.treeObserver = mAnchor.getViewTreeObserver();
        if (addGlobalListener) {
            this.treeObserver.addOnGlobalLayoutListener(this);
        }
        this.popup.setAnchorView(mAnchor);
        this.popup.setDropDownGravity(this.dropDownGravity);
        if (!this.itemWidthMeasured) {
            // Measure every item to find the widest one, capped at maxWidth
            int maxWidth = 0;
            View itemView = null;
            int itemType = 0;
            ListAdapter mAdapter = this.adapter;
            // Mode 0 is UNSPECIFIED, so each item reports its natural width.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                int positionType = mAdapter.getItemViewType(i);
                // A view of another type cannot be reused, so the recycled view is dropped when
                // the type changes.
                if (positionType != itemType) {
                    itemType = positionType;
                    itemView = null;
                }
                if (this.measureParent == null) {
                    this.measureParent = new FrameLayout(this.context);
                }
                itemView = mAdapter.getView(i, itemView, this.measureParent);
                itemView.measure(widthMeasureSpec, heightMeasureSpec);
                int itemWidth = itemView.getMeasuredWidth();
                // With a 540 cap and item widths 200, 320 and 600, the loop stops at the third
                // item and menuWidth becomes 540; any later items are not measured.
                if (itemWidth >= this.maxWidth) {
                    maxWidth = this.maxWidth;
                    break;
                } else if (itemWidth > maxWidth) {
                    maxWidth = itemWidth;
                }
            }
            this.menuWidth = maxWidth;
            this.itemWidthMeasured = true;
        }
        this.popup.setContentWidth(this.menuWidth);
        // Mode 2 is INPUT_METHOD_NOT_NEEDED, which keeps the popup from interacting with the soft
        // keyboard.
        this.popup.setInputMethodMode(2);
        this.popup.show();
        // Key events from the list come to onKey, so releasing the menu key closes the popup.
        this.popup.getListView().setOnKeyListener(this);
        return true;
    }

    public final void dismiss() {
        // Does nothing when no popup is showing; onDismiss does the cleanup.
        boolean showing = this.popup != null && this.popup.isShowing();
        if (showing) {
            this.popup.dismiss();
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.popup = null;
        // Dismissing the popup by any route also closes the menu.
        this.menu.close();
        if (this.treeObserver != null) {
            // A dead observer can no longer remove listeners, so the anchor's current observer is
            // fetched to remove this listener from it.
            if (!this.treeObserver.isAlive()) {
                this.treeObserver = this.anchorView.getViewTreeObserver();
            }
            this.treeObserver.removeGlobalOnLayoutListener(this);
            // Cleared so the next show() registers the listener again.
            this.treeObserver = null;
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MenuItemAdapter adapter = this.adapter;
        // The adapter position is mapped to the menu item, skipping the expanded item, before the
        // menu performs it with flags 0.
        adapter.menuRef.performItem(adapter.getItemData(position), null, 0);
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP and key code 82 is KEYCODE_MENU. Only releasing the menu key is
        // consumed; every other key passes through.
        if (event.getAction() != 1 || keyCode != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Runs on each layout pass of the anchor's tree while the listener is registered.
        boolean showing = this.popup != null && this.popup.isShowing();
        if (showing) {
            if (this.anchorView == null || !this.anchorView.isShown()) {
                dismiss();
                return;
            }
            boolean showing2 = this.popup != null && this.popup.isShowing();
            if (showing2) {
                // Calling show again on a popup that is already open re-applies its position
                // against the anchor's new layout.
                this.popup.show();
            }
        }
    }

    @Override // app.ui.PageSource
    public final void attach(Context context, MenuBuilder menu) {
    }

    @Override // app.ui.PageSource
    public final void setVisible(boolean flag) {
        // Clears the cached width so the next show() measures again, and refreshes the adapter so
        // the expanded index is recomputed.
        this.itemWidthMeasured = false;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // app.ui.PageSource
    public final boolean remove(MenuItemImpl item) {
        return false;
    }

    @Override // app.ui.PageSource
    public final boolean add(SubMenuBuilder m) {
        // Opens the sub-menu as its own popup, but only if it has visible items and that popup
        // actually shows. Only in that case is the callback told, and the result is true.
        boolean visibleIcon = false;
        if (m.hasVisibleItems()) {
            MenuPopupPresenter2 subPopup = new MenuPopupPresenter2(this.context, m, this.anchorView);
            subPopup.callback = this.callback;
            int j = m.size();
            int i = 0;
            while (true) {
                if (i >= j) {
                    break;
                }
                MenuItem childItem = m.getItem(i);
                // Icons are forced when any visible child has an icon. For children [hidden with
                // icon, visible without icon, visible with icon], the loop stops at the third and
                // forceIcons becomes true.
                if (childItem.isVisible() && childItem.getIcon() != null) {
                    visibleIcon = true;
                    break;
                }
                i++;
            }
            subPopup.forceIcons = visibleIcon;
            if (subPopup.show()) {
                if (this.callback != null) {
                    this.callback.isActive(m);
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // app.ui.PageSource
    public final void setSelected(MenuBuilder menu, boolean selected) {
        // Events for any other menu, such as a sub-menu, are ignored here.
        if (menu != this.menu) {
            return;
        }
        dismiss();
        if (this.callback != null) {
            this.callback.setActive(menu, selected);
        }
    }

    @Override // app.ui.PageSource
    public final boolean isEmpty() {
        return false;
    }

    @Override // app.ui.PageSource
    public final boolean canHandle(MenuItemImpl item) {
        return false;
    }

    /**
     * Lists the menu's visible items, with the expanded item left out.
     */
    final class MenuItemAdapter extends BaseAdapter {
        private MenuBuilder menuRef;
        /**
         * Position of the menu's expanded item in its visible list, or -1 when there is none;
         * recomputed on every notifyDataSetChanged.
         */
        private int expandedIndex = -1;

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            return getItemData(position);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return position;
        }

        public MenuItemAdapter(MenuBuilder menu) {
            this.menuRef = menu;
            findExpandedIndex();
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public final int getCount() {
            ArrayList<MenuItemImpl> items;
            if (MenuPopupPresenter2.this.overflowOnly) {
                MenuBuilder m = this.menuRef;
                m.refreshItems();
                items = m.visibleItems;
            } else {
                items = this.menuRef.getVisibleItems();
            }
            if (this.expandedIndex < 0) {
                return items.size();
            }
            // The expanded item is hidden, so with 5 visible items and one expanded, the count is
            // 4.
            return items.size() - 1;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = MenuPopupPresenter2.this.inflater.inflate(MenuPopupPresenter2.layoutResId, parent, false);
            }
            // The inflated row must implement MenuView.ItemView, and must also be a MenuItemView
            // when icons are forced.
            MenuView.ItemView itemView = (MenuView.ItemView) convertView;
            if (MenuPopupPresenter2.this.forceIcons) {
                ((MenuItemView) convertView).setForceShowIcon(true);
            }
            itemView.initialize(getItemData(position));
            return convertView;
        }

        public final MenuItemImpl getItemData(int position) {
            ArrayList<MenuItemImpl> items;
            if (MenuPopupPresenter2.this.overflowOnly) {
                MenuBuilder m = this.menuRef;
                m.refreshItems();
                items = m.visibleItems;
            } else {
                items = this.menuRef.getVisibleItems();
            }
            // Skip over the expanded item
            if (this.expandedIndex >= 0 && position >= this.expandedIndex) {
                // With expandedIndex 2, positions 0 and 1 map to items 0 and 1, while position 2
                // maps to item 3.
                position++;
            }
            return items.get(position);
        }

        /**
         * Searches the visibleItems list filled by refreshItems(). The index stays -1 when nothing is expanded or the
         * item is not found.
         */
        private void findExpandedIndex() {
            MenuItemImpl expandedItem = MenuPopupPresenter2.this.menu.expandedItem;
            if (expandedItem != null) {
                MenuBuilder m = MenuPopupPresenter2.this.menu;
                m.refreshItems();
                ArrayList<MenuItemImpl> items = m.visibleItems;
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    MenuItemImpl item = items.get(i);
                    // Items are matched by identity, not equals.
                    if (item == expandedItem) {
                        this.expandedIndex = i;
                        return;
                    }
                }
            }
            this.expandedIndex = -1;
        }

        @Override // android.widget.BaseAdapter, android.widget.Adapter
        public final void notifyDataSetChanged() {
            // The index is recomputed before observers are notified, so their later getCount and
            // getView calls see the current menu.
            findExpandedIndex();
            super.notifyDataSetChanged();
        }
    }
}
