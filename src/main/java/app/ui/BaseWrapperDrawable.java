/*
 * Delegating drawable that owns one wrapped drawable and registers itself as that drawable's
 * callback, so the wrapped drawable's redraw and scheduling requests surface as its own. It
 * forwards drawing, bounds, state, level, alpha, filter and tint to the wrapped drawable. A
 * WrapperState made by newState holds the wrapped drawable's constant state, so getConstantState
 * and newDrawable produce wrappers around copies. mutate gives this instance a state of its own,
 * so later changes stop reaching drawables that share the old one.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws another one and hands it every call (bounds, state, level, tint); its
 * constant state keeps the wrapped drawable's, so copies wrap copies.
 */
abstract class BaseWrapperDrawable extends Drawable implements Drawable.Callback {
    WrapperState state;
    Drawable drawable;
    private boolean mutated;

    BaseWrapperDrawable(Drawable wrapped) {
        // The state must exist before setWrappedDrawable runs, since that call records the wrapped
        // drawable's constant state in it.
        state = newState();
        setWrappedDrawable(wrapped);
    }

    BaseWrapperDrawable(WrapperState state, Resources res) {
        this.state = state;
        // Used when a constant state builds a new wrapper: the wrapped drawable is rebuilt from
        // the stored state. A null state, or one with no stored drawable state, leaves this
        // wrapper without a drawable.
        if (state != null && state.drawableState != null) {
            setWrappedDrawable(newDrawableFromState(state.drawableState, res));
        }
    }

    abstract WrapperState newState();

    protected Drawable newDrawableFromState(Drawable.ConstantState constantState, Resources res) {
        return constantState.newDrawable(res);
    }

    final void setWrappedDrawable(Drawable wrapped) {
        // The old drawable's callback is cleared so its invalidations no longer reach this
        // wrapper.
        if (drawable != null) {
            drawable.setCallback(null);
        }
        drawable = wrapped;
        if (wrapped != null) {
            // The new drawable takes this wrapper's current visibility, state set, level and
            // bounds, so swapping it in mid-use keeps it drawn the same way.
            wrapped.setCallback(this);
            wrapped.setVisible(isVisible(), true);
            wrapped.setState(getState());
            wrapped.setLevel(getLevel());
            wrapped.setBounds(getBounds());
            if (state != null) {
                state.drawableState = wrapped.getConstantState();
            }
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Combines the wrapper's own flags, the flags stored in the state and the wrapped
        // drawable's flags, so a configuration change that any of them depends on is reported.
        return super.getChangingConfigurations() | (state != null ? state.changingConfigurations : 0) | drawable.getChangingConfigurations();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        drawable.setColorFilter(filter);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    @Override
    public Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        if (state != null && state.drawableState != null) {
            // The changing configurations are refreshed just before the state is handed out, so
            // copies see the current flags; with no wrapped state to copy from, null is returned.
            state.changingConfigurations = getChangingConfigurations();
            return state;
        }
        return null;
    }

    @Override
    public Drawable mutate() {
        // Runs once per instance and only when the base mutate returns this. The fresh state holds
        // the mutated drawable's own constant state, so later changes no longer reach drawables
        // built from the shared one.
        if (!mutated && super.mutate() == this) {
            state = newState();
            if (drawable != null) {
                drawable.mutate();
                state.drawableState = drawable.getConstantState();
            }
            mutated = true;
        }
        return this;
    }

    /**
     * Invalidation and scheduling requests from the wrapped drawable are passed to this wrapper's
     * own callback, with the wrapper as the source.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    /** The wrapped drawable's constant state and the configurations that change it. */
    abstract static class WrapperState extends Drawable.ConstantState {
        int changingConfigurations;
        Drawable.ConstantState drawableState;

        /**
         * Copying from orig shares its drawable constant state and flags; a null orig gives an
         * empty state.
         */
        WrapperState(WrapperState orig, Resources res) {
            if (orig != null) {
                changingConfigurations = orig.changingConfigurations;
                drawableState = orig.drawableState;
            }
        }

        @Override
        public Drawable newDrawable() {
            return newDrawable(null);
        }

        @Override
        public abstract Drawable newDrawable(Resources res);

        @Override
        public int getChangingConfigurations() {
            // Adds the stored drawable state's own flags to the wrapper's flags, counting a
            // missing state as none.
            return changingConfigurations | (drawableState != null ? drawableState.getChangingConfigurations() : 0);
        }
    }
}
