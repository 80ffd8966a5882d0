/*
 * Holds the state of one menu item and reports to its owning MenuBuilder. Nearly every setter that
 * changes something shown calls menu.onItemsChanged(); setIntent and the listener setters do not.
 * The owner's context resolves strings, icons and action layouts. Its items list is used to
 * uncheck exclusive group peers, its callback is the second handler tried in invoke, and its
 * expandedItem field tracks the expanded action view. Icons and provider action views are built
 * lazily on first get. Icon and action view each have two sources, and setting one source clears
 * the other.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

/** One item of a MenuBuilder; changes that alter what the menu shows tell the menu. */
public final class MenuItemImpl implements MenuItem {
    /**
     * The owning menu, shared for its context, its item list, its selection callback and its
     * expanded item.
     */
    final MenuBuilder menu;
    private final int groupId;
    private final int id;
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private int iconRes;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    /** Checking this item unchecks the others of its group. */
    boolean exclusive;
    boolean visible = true;
    private boolean enabled = true;
    /**
     * Non-null exactly when hasSubMenu is true; setTitle copies each new title into its header.
     */
    SubMenuBuilder subMenu;
    private OnMenuItemClickListener clickListener;
    /**
     * Flags from setShowAsAction; expandActionView tests the collapse-action-view bit here.
     */
    private int showAsAction;
    private View actionView;
    private ActionProvider actionProvider;
    /**
     * True between a successful expandActionView and a successful collapseActionView.
     */
    private boolean expanded;
    private OnActionExpandListener expandListener;

    MenuItemImpl(MenuBuilder menu, int groupId, int id, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    /**
     * Runs the click listener, else the menu's callback, else starts the intent; true when one of
     * them handled the click.
     */
    boolean invoke() {
        // Handlers are tried in order, and the first to return true ends the search. A listener
        // returning false lets the menu callback try, and a false from that falls back to the
        // intent. For example, with no listener, a callback returning false and a set intent, the
        // intent is started.
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (menu.callback != null && menu.callback.onMenuItemSelected(menu, this)) {
            return true;
        }
        if (intent != null) {
            try {
                menu.context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        if (subMenu != null) {
            subMenu.setHeaderTitle(title);
        }
        menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // The string is looked up once here, so later resource or locale changes do not reach the
        // title.
        return setTitle(menu.context.getString(titleRes));
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        titleCondensed = title;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Without a condensed title, the full title is returned.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        // Only one icon source is kept, so getIcon cannot return a stale drawable after a resource
        // is set, nor load a stale resource after a drawable is set.
        iconRes = 0;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Clearing the drawable makes getIcon load this resource on its next call.
        this.icon = null;
        this.iconRes = iconRes;
        menu.onItemsChanged();
        return this;
    }

    /** A resource icon is loaded on first use. */
    @Override
    public Drawable getIcon() {
        if (icon == null && iconRes != 0) {
            // The resource is read once and cached in icon, and clearing iconRes stops a second
            // load. This lazy load does not notify the menu.
            icon = menu.context.getResources().getDrawable(iconRes);
            iconRes = 0;
        }
        return icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        // No change notice, because the intent is not shown; only invoke and getIntent read it.
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        numericShortcut = numericChar;
        // The letter is stored in lower case, so 'Q' and 'q' give the same shortcut; the numeric
        // character is stored unchanged.
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        numericShortcut = numericChar;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        menu.onItemsChanged();
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        // Only checking an exclusive item touches the group. Unchecking never checks another item,
        // so a group may end with none checked. Example: A, B and C share a group and are all
        // exclusive and checkable, with B checked; A.setChecked(true) sets B false, leaves C false
        // and sets A true.
        if (exclusive && checked) {
            for (MenuItemImpl other : menu.items) {
                if (other != this && other.groupId == groupId && other.exclusive && other.checkable) {
                    // Peers' fields are set directly, so the single onItemsChanged call below
                    // covers the whole group.
                    other.checked = false;
                }
            }
        }
        this.checked = checked;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean hasSubMenu() {
        return subMenu != null;
    }

    @Override
    public SubMenu getSubMenu() {
        return subMenu;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    /** Items of this menu carry no context-menu info. */
    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        // Returns nothing, as the framework interface requires; setShowAsActionFlags wraps it for
        // chaining.
        showAsAction = actionEnum;
        menu.onItemsChanged();
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        actionView = view;
        // A view and a provider exclude each other: setting a view drops the provider, so
        // getActionView returns this view.
        actionProvider = null;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // The throwaway parent only lets the inflater build layout params for the root view;
        // attachToRoot is false, so the view is not added to it.
        LinearLayout parent = new LinearLayout(menu.context);
        return setActionView(LayoutInflater.from(menu.context).inflate(resId, parent, false));
    }

    /** Without a set view, the provider's view is made on first use. */
    @Override
    public View getActionView() {
        if (actionView == null && actionProvider != null) {
            // The provider's view is created once and cached, and it can still be null if the
            // provider makes none. setActionProvider or setActionView resets it.
            actionView = actionProvider.onCreateActionView(this);
        }
        return actionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
        // Dropping the old view makes the next getActionView build one from this provider.
        actionView = null;
        menu.onItemsChanged();
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return actionProvider;
    }

    /** Only items shown as collapsible action views expand, and the expand listener may refuse. */
    @Override
    public boolean expandActionView() {
        // Calling getActionView here can create the provider's view as a side effect.
        if ((showAsAction & SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) == 0 || getActionView() == null) {
            return false;
        }
        // A listener returning false vetoes the expansion and leaves all state unchanged.
        if (expandListener != null && !expandListener.onMenuItemActionExpand(this)) {
            return false;
        }
        expanded = true;
        // The menu tracks a single expanded item, and this overwrites whatever it held.
        menu.expandedItem = this;
        menu.onItemsChanged();
        return true;
    }

    @Override
    public boolean collapseActionView() {
        // An item that is not expanded returns false without asking the listener.
        if (!expanded) {
            return false;
        }
        if (expandListener != null && !expandListener.onMenuItemActionCollapse(this)) {
            return false;
        }
        expanded = false;
        // Cleared only if the menu still points here, so an item expanded later keeps its place.
        if (menu.expandedItem == this) {
            menu.expandedItem = null;
        }
        menu.onItemsChanged();
        return true;
    }

    @Override
    public boolean isActionViewExpanded() {
        return expanded;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        expandListener = listener;
        return this;
    }
}
