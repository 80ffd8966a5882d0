/*
 * Presents a MenuItemImpl through the framework MenuItem interface. Getters read from the wrapped
 * item, and setters write to it and then return this wrapper, so chained calls stay on the wrapper
 * instead of the inner item. Two calls do more than forward: getSubMenu passes the inner sub-menu
 * through wrapSubMenu, and setActionProvider stores a ProviderWrapper built by the subclass's
 * createWrapper. getActionProvider unwraps that again, so callers see the provider they set.
 * ProviderWrapper forwards provider callbacks back to the original provider and wraps any sub-menu
 * it is asked to prepare.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A MenuItem handing its calls on to one of the app's menu items; its sub-menu comes back wrapped and an
 * action provider set on it is kept in the wrapper createWrapper makes.
 */
abstract class ActionMenuItemWrapper extends MenuWrapperBase<MenuItemImpl> implements MenuItem {

    /** An action provider that hands its calls on to the provider it was made for. */
    abstract class ProviderWrapper extends ActionProvider {
        /**
         * The provider the caller gave to setActionProvider; getActionProvider returns this
         * instead of the wrapper.
         */
        final ActionProvider actionProvider;

        ProviderWrapper(Context context, ActionProvider actionProvider) {
            super(context);
            this.actionProvider = actionProvider;
        }

        @Override
        public View onCreateActionView() {
            // The no-argument form goes straight to the wrapped provider. The item-taking form
            // below goes through the subclass's createActionView instead, so the two can answer
            // differently.
            return actionProvider.onCreateActionView();
        }

        /** The framework asks with the item; createActionView answers. */
        @Override
        public View onCreateActionView(MenuItem menuItem) {
            return createActionView(menuItem);
        }

        @Override
        public boolean onPerformDefaultAction() {
            return actionProvider.onPerformDefaultAction();
        }

        @Override
        public boolean hasSubMenu() {
            return actionProvider.hasSubMenu();
        }

        @Override
        public void onPrepareSubMenu(SubMenu subMenu) {
            // The framework passes its own SubMenu; wrapSubMenu converts it before the wrapped
            // provider sees it, the same conversion getSubMenu applies.
            actionProvider.onPrepareSubMenu(wrapSubMenu(subMenu));
        }

        /**
         * Subclasses decide how the action view is made for a given item;
         * onCreateActionView(MenuItem) relies only on this.
         */
        public abstract View createActionView(MenuItem menuItem);

        public abstract void setVisibilityListener(MenuCallback.VisibilityCallback callback);
    }

    ActionMenuItemWrapper(Context context, MenuItemImpl item) {
        // Passes context and item to MenuWrapperBase; every MenuItem method below works on the
        // inherited wrappedObject.
        super(context, item);
    }

    /**
     * Called only when setActionProvider receives a non-null provider. The result must wrap that
     * same provider, because getActionProvider recovers it from the wrapper's actionProvider
     * field.
     */
    abstract ProviderWrapper createWrapper(ActionProvider actionProvider);

    @Override
    public int getItemId() {
        // Plain getters like this one read straight through to the item; the wrapper caches no
        // values.
        return wrappedObject.getItemId();
    }

    @Override
    public int getGroupId() {
        return wrappedObject.getGroupId();
    }

    @Override
    public int getOrder() {
        return wrappedObject.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        wrappedObject.setTitle(title);
        // Returns this wrapper rather than the inner item's result, so a chain such as
        // setTitle(t).setIcon(i) keeps going through the wrapper.
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        wrappedObject.setTitle(titleRes);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return wrappedObject.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        wrappedObject.setTitleCondensed(title);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return wrappedObject.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        wrappedObject.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        wrappedObject.setIcon(iconRes);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return wrappedObject.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        wrappedObject.setIntent(intent);
        return this;
    }

    @Override
    public Intent getIntent() {
        return wrappedObject.getIntent();
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        wrappedObject.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        wrappedObject.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return wrappedObject.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        wrappedObject.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return wrappedObject.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        wrappedObject.setCheckable(checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return wrappedObject.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        wrappedObject.setChecked(checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return wrappedObject.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        wrappedObject.setVisible(visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return wrappedObject.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        wrappedObject.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return wrappedObject.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return wrappedObject.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        // Each call passes the inner sub-menu through wrapSubMenu, so callers get that result
        // rather than the item's own sub-menu.
        return wrapSubMenu(wrappedObject.getSubMenu());
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        wrappedObject.setOnMenuItemClickListener(listener);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return wrappedObject.getMenuInfo();
    }

    /**
     * This is the void form from MenuItem; setShowAsActionFlags below makes the same write and
     * returns this for chaining.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
        wrappedObject.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        wrappedObject.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        wrappedObject.setActionView(view);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        wrappedObject.setActionView(resId);
        return this;
    }

    @Override
    public View getActionView() {
        return wrappedObject.getActionView();
    }

    /** The item keeps the wrapper; getActionProvider gives back the provider set here. */
    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        // A null provider clears the inner item's provider without calling createWrapper; any
        // other provider is stored on the item only as its wrapper.
        wrappedObject.setActionProvider(actionProvider != null ? createWrapper(actionProvider) : null);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        ActionProvider provider = wrappedObject.getActionProvider();
        // Only a ProviderWrapper is unwrapped. A provider set directly on the inner item, without
        // going through this wrapper, comes back as it is.
        if (provider instanceof ProviderWrapper) {
            return ((ProviderWrapper) provider).actionProvider;
        }
        return provider;
    }

    @Override
    public boolean expandActionView() {
        return wrappedObject.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return wrappedObject.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return wrappedObject.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        wrappedObject.setOnActionExpandListener(listener);
        return this;
    }
}
