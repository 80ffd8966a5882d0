/*
 * Presents a MenuBuilder's visible items in a list through the inner MenuAdapter, and opens a
 * submenu as a dialog whose list is fed by a second presenter of this kind. The adapter re-reads
 * the menu's visible items on each count or lookup and leaves out the menu's expanded item, if
 * there is one, by skipping its position. attach must set the menu before an adapter is built,
 * because the adapter's constructor reads the menu at once. List clicks map a list position back
 * to a menu item and hand it to the menu to perform.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.talvarel.bima.tablet.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MenuPopupPresenter implements PageSource, AdapterView.OnItemClickListener {
    public final class MenuAdapter extends BaseAdapter {

        public final Object getItem(int index) {
            return getMenuItem(index);
        }

        public MenuAdapter() {
            updateCheckedIndex();
        }

        /**
         * Worked example: 5 visible items, offset 0 and an expanded item at index 2 give a count
         * of 4.
         */
        public final int getCount() {
            MenuBuilder builder = menu;
            builder.refreshItems();

            int i = (builder.visibleItems.size() - itemOffset);

            if (checkedIndex < 0)
                return i;

            return i - 1;
        }

        public final MenuItemImpl getMenuItem(int index) {
            MenuBuilder builder = menu;
            builder.refreshItems();

            ArrayList arraylist = builder.visibleItems;
            index += itemOffset;

            // With checkedIndex 2, positions 0 and 1 map to items 0 and 1, and position 2 maps to
            // item 3, so the expanded item never shows.
            if (checkedIndex >= 0 && index >= checkedIndex) {
                index++;
            }

            return (MenuItemImpl) arraylist.get(index);
        }

        public final long getItemId(int index) {
            // The id is just the list position.
            return index;
        }

        public final View getView(int index, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; the inflated layout must implement
            // MenuView.ItemView or the cast below fails.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResId, parent, false);
            }

            ((MenuView.ItemView)convertView).initialize(getMenuItem(index));
            return convertView;
        }

        private void updateCheckedIndex()
        {
            // Items are matched by identity, not by equals.
            MenuItemImpl menuitemimpl = menu.expandedItem;

            if (menuitemimpl != null) {
                MenuBuilder builder = menu;
                builder.refreshItems();

                ArrayList arraylist = builder.visibleItems;
                int i = arraylist.size();
                for (int j = 0; j < i; j++) {
                    MenuItemImpl menuitemimpl1 = (MenuItemImpl) arraylist.get(j);
                    if (menuitemimpl1 == menuitemimpl) {
                        checkedIndex = j;
                        return;
                    }
                }
            }

            // -1 means nothing is skipped: there is no expanded item, or it is not among the
            // visible items.
            checkedIndex = -1;
        }

        public final void notifyDataSetChanged() {
            // The skipped position is recomputed before the list is told to reload, so the list
            // reads the new count.
            updateCheckedIndex();
            super.notifyDataSetChanged();
        }


        private int checkedIndex = -1;
    }


    public MenuPopupPresenter(Context context1, int i) {
        this(i);
        context = context1;
        inflater = LayoutInflater.from(context);
    }

    /**
     * itemOffset starts at 0 here and this class never changes it.
     */
    private MenuPopupPresenter(int i) {
        itemOffset = 0;
        itemLayoutResId = i;
    }

    public final void attach(Context context1, MenuBuilder menubuilder) {
        if (context != null) {
            context = context1;
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
        }

        // Replacing the menu refreshes an existing adapter so it reflects the new menu's items.
        menu = menubuilder;

        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public final boolean canHandle(MenuItemImpl menuitemimpl) {
        return false;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final void setVisible(boolean visible) {
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public final boolean remove(MenuItemImpl menuitemimpl) {
        return false;
    }

    public final boolean add(SubMenuBuilder submenubuilder) {

        // A submenu with nothing visible is refused and no dialog is shown.
        if (!submenubuilder.hasVisibleItems()) {
            return false;
        }

        MenuDialogController menuhelper = new MenuDialogController(submenubuilder);

        MenuBuilder menu = menuhelper.callback;
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(menu.context);

        // The new presenter reports back to the controller through its callback.
        menuhelper.adapter = new MenuPopupPresenter(builder.params.context, R.layout.abc_list_menu_item_layout);
        menuhelper.adapter.callback = menuhelper;

        MenuPopupPresenter menupopuphelper = menuhelper.adapter;
        Context context = menu.context;

        // Held weakly, so the menu's list of presenters does not keep the presenter reachable.
        menu.presenters.add(new WeakReference(menupopuphelper));
        menupopuphelper.attach(context, menu);

        menu.dirty = true;

        MenuPopupPresenter adapter = menuhelper.adapter;
        Object listadapter;

        // The adapter is created only now, after attach has set the menu its constructor reads.
        if (adapter.menuAdapter == null) {
            adapter.menuAdapter = adapter.new MenuAdapter();
        }

        listadapter = adapter.menuAdapter;
        builder.params.adapter = ((android.widget.ListAdapter) (listadapter));
        builder.params.onClickListener = menuhelper;

        View view = menu.headerView;
        
        // A header view takes the place of the icon and title; otherwise the menu's icon and title
        // are used.
        if (view != null) {
            builder.params.customTitleView = view;
        } else {
            Drawable drawable = menu.icon;
            builder.params.iconDrawable = drawable;

            CharSequence charsequence = menu.title;
            builder.params.title = charsequence;
        }

        // The controller is registered for dismiss events both in the builder parameters and on
        // the built dialog.
        builder.params.onDismissListener = menuhelper;
        menuhelper.dialog = builder.create();

        menuhelper.dialog.setOnDismissListener(menuhelper);
        WindowManager.LayoutParams layoutparams = menuhelper.dialog.getWindow().getAttributes();
        layoutparams.type = 1003;
        layoutparams.flags = 0x20000 | layoutparams.flags;

        menuhelper.dialog.show();

	    // The listener hears about the submenu only after the dialog is shown.
	    if(callback != null)
	    	callback.isActive(submenubuilder);

	    return true;
    }

    public final void setSelected(MenuBuilder menubuilder, boolean flag) {
        if (callback != null) {
            callback.setActive(menubuilder, flag);
        }
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The clicked position goes through getMenuItem so the offset and the skipped expanded
        // item are applied; this presenter is passed to the menu along with the item.
        menu.performItem(menuAdapter.getMenuItem(i), this, 0);
    }

    private Context context;
    public LayoutInflater inflater;
    public ThemedListView menuView;
    public PageSource.PageSourceListener callback;
    public MenuAdapter menuAdapter;
    public MenuBuilder menu;
    private int itemOffset;
    int itemLayoutResId;
}
