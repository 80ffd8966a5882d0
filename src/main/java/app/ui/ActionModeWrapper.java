/*
 * Presents an ActionMode whose title, subtitle and custom view live in a ContextBarView, and whose
 * menu is a MenuBuilder owned by this wrapper. The getters read back from the ContextBarView, so
 * the bar holds the displayed text. Menu events go from the MenuBuilder to the DialogHolder
 * callback. Item clicks become onActionItemClicked, while invalidate and menu mode changes call
 * onPrepareActionMode. finish calls the callback's onDestroyActionMode at most once, however often
 * it is invoked.
 */
package app.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

import android.view.ActionMode;
import android.view.MenuInflater;

/**
 * Action mode shown in a ContextBarView. Menu events from MenuBuilder are routed to the DialogHolder
 * callback.
 */
public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    private ActionModeHost.DialogHolder callback;
    /**
     * Held weakly so the mode does not keep a custom view alive; getCustomView returns null once
     * the view has been collected or was never set.
     */
    private WeakReference<View> customViewRef;
    private Context context;
    private boolean finished;
    private ContextBarView contextView;
    private MenuBuilder menu;
    private boolean titleOptional;

    public ActionModeWrapper(Context context, ContextBarView contextView, ActionModeHost.DialogHolder callback, boolean isTitleOptional) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu is built with the bar's context, not the constructor's context, which matches
        // the inflater that getMenuInflater returns.
        MenuBuilder menuBuilder = new MenuBuilder(contextView.getContext());
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Registers this wrapper with the menu so item clicks reach onMenuItemSelected(MenuBuilder, MenuItem).
        this.menu.setCallback(this);
        this.titleOptional = isTitleOptional;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        // The string resource is resolved with the constructor's context, not the bar's context.
        String charSequence = this.context.getString(resId);
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setSubtitle(int resId) {
        String charSequence = this.context.getString(resId);
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.titleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void invalidate() {
        // Runs the callback's prepare step again on the same menu instance, so items can be
        // updated in place.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final void finish() {
        // The finished flag is set first and never cleared, so a second finish call neither
        // resends the accessibility event nor calls onDestroyActionMode again, and the wrapper
        // cannot be restarted.
        if (!this.finished) {
            this.finished = true;
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.title;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.subtitle;
    }

    @Override
    public final View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a new inflater tied to the bar's context.
        return new MenuInflater(this.contextView.getContext());
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // The prepare callback runs before the bar's mode is closed.
        this.callback.onPrepareActionMode(this, this.menu);
        this.contextView.closeMode();
    }
}
