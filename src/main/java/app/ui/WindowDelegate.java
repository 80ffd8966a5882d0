/*
 * Wraps a window's callback so that every Window.Callback call is forwarded unchanged to the
 * callback it had before. The constructor installs the wrapper at once, so any window events after
 * construction pass through WindowCallback. WindowCallback adds startActionModeCompat, which
 * builds an action mode shown in a ContextBarView added over the decor view; the bar is created on
 * first use, stored in the inherited view field and reused. The plain onWindowStartingActionMode
 * overrides forward to the wrapped callback and do not call startActionModeCompat.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

/**
 * Sits between a window and its callback, so action modes can be shown in the app's own bar
 * (a ContextBarView over the decor) instead of the platform's.
 */
class WindowDelegate extends ActionModeHost {
    /**
     * Used for the bar's context, the action mode and the night-mode check.
     */
    final Context context;
    final Window window;
    /**
     * Optional; told when a compat action mode starts, and null skips that.
     */
    final AppCompatCallback appCompatCallback;

    WindowDelegate(Context context, Window window, AppCompatCallback callback) {
        this.context = context;
        this.window = window;
        this.appCompatCallback = callback;
        // Reads the window's current callback before setting the wrapper, so all calls still reach
        // it; making two delegates on one window would wrap the first wrapper.
        window.setCallback(wrapWindowCallback(window.getCallback()));
    }

    /**
     * Overridable, so a subclass can install its own WindowCallback subclass.
     */
    Window.Callback wrapWindowCallback(Window.Callback callback) {
        return new WindowCallback(callback);
    }

    /** The night mode to apply for the one asked; subclasses resolve the automatic mode. */
    int mapNightMode(int nightMode) {
        // The base returns the mode it is given unchanged.
        return nightMode;
    }

    /** Passes every call on to the window's own callback. */
    class WindowCallback implements Window.Callback {
        /**
         * The window's previous callback; every override below passes straight to it and returns
         * its answer.
         */
        final Window.Callback wrapped;

        WindowCallback(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }

        /** True while the configuration is in night mode. */
        boolean isNightModeActive() {
            // Masks out the night bits of uiMode, e.g. 0x21, night yes with a normal device type,
            // gives 0x20 and so true.
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }

        /**
         * Shows the mode in the bar over the decor, adding the bar on first use; null when the
         * callback declines to create the mode.
         */
        ActionMode startActionModeCompat(ActionMode.Callback callback) {
            // view is the inherited field; the bar is added once at full width and wrap height
            // over the decor and reused for later modes.
            if (view == null) {
                view = new ContextBarView(context);
                ((ViewGroup) window.getDecorView()).addView(view,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The mode is tied to the bar and wraps the caller's callback in a DialogHolder with
            // this delegate.
            ActionModeWrapper mode = new ActionModeWrapper(context, (ContextBarView) view, new DialogHolder(WindowDelegate.this, callback), true);
            // A declined mode returns null; the bar was still added if this was the first call,
            // but is not made visible.
            if (!callback.onCreateActionMode(mode, mode.getMenu())) {
                return null;
            }
            // Invalidate runs the callback's prepare step so the menu is filled before the bar is
            // shown.
            mode.invalidate();
            // Alpha is reset to full because the bar may be reused after being faded or hidden.
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            // The app callback hears of the mode only after it is created and shown.
            if (appCompatCallback != null) {
                appCompatCallback.onSupportActionModeStarted(mode);
            }
            return mode;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return wrapped.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return wrapped.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return wrapped.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return wrapped.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return wrapped.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return wrapped.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return wrapped.onCreatePanelView(featureId);
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return wrapped.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return wrapped.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return wrapped.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return wrapped.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            wrapped.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onContentChanged() {
            wrapped.onContentChanged();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            wrapped.onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onAttachedToWindow() {
            wrapped.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            wrapped.onDetachedFromWindow();
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            wrapped.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return wrapped.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return wrapped.onSearchRequested(searchEvent);
        }

        /**
         * Both overloads forward unchanged, so the window's own action mode requests use the
         * wrapped callback, not the compat bar.
         */
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return wrapped.onWindowStartingActionMode(callback);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return wrapped.onWindowStartingActionMode(callback, type);
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            wrapped.onActionModeStarted(mode);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            wrapped.onActionModeFinished(mode);
        }
    }
}
