/*
 * A static facade over View operations that sends every call through one implementation object
 * chosen from the running SDK level. The implementations form an inheritance chain from BaseImpl
 * up to Api23Impl. Each level overrides only the operations it hands to a version-specific helper
 * and inherits the rest, so a call resolves to the newest override at or below the device's level.
 * BaseImpl supplies fixed defaults or does nothing where no helper applies. Apart from IMPL, the
 * only stored state is the per-view animator map used from Api14Impl upward.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    /**
     * Assigned in the static initializer before any facade method runs; it is not final, and every
     * facade method reads it at call time.
     */
    static ViewCompatImpl IMPL;

    // Pick the implementation that matches the running platform level.
    static {
        // Thresholds are tested from highest to lowest, so the first one met wins. SDK 22 gets
        // Api21Impl, SDK 20 gets Api19Impl, and SDK 18 meets 17 and gets Api17Impl.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            IMPL = new Api23Impl();
        } else if (sdk >= 21) {
            IMPL = new Api21Impl();
        } else if (sdk >= 19) {
            IMPL = new Api19Impl();
        } else if (sdk >= 17) {
            IMPL = new Api17Impl();
        } else if (sdk >= 16) {
            IMPL = new Api16Impl();
        } else if (sdk >= 15) {
            IMPL = new Api15Impl();
        } else if (sdk >= 14) {
            IMPL = new Api14Impl();
        } else if (sdk >= 11) {
            IMPL = new Api11Impl();
        } else if (sdk >= 9) {
            IMPL = new Api9Impl();
        } else if (sdk >= 7) {
            IMPL = new Api7Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    /**
     * A negative direction asks about scrolling toward the start and any other value toward the
     * end; below 14 only ScrollingView instances can answer true.
     */
    public static boolean canScrollHorizontally(View v, int direction) {
        return IMPL.canScrollHorizontally(v, direction);
    }

    public static boolean canScrollVertically(View v, int direction) {
        return IMPL.canScrollVertically(v, direction);
    }

    public static int getImportantForAccessibility(View view) {
        return IMPL.getImportantForAccessibility(view);
    }

    /**
     * From 14 a null delegate is passed on as a null bridge; below 14 the call has no effect.
     */
    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat2 delegate) {
        IMPL.setAccessibilityDelegate(v, delegate);
    }

    public static void invalidateView(View view) {
        IMPL.invalidateView(view);
    }

    /**
     * Below 16 there is no frame callback, so the runnable is posted with a fixed delay: 10 ms in
     * BaseImpl, or ViewCompatHC's duration from 11.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        IMPL.postOnAnimation(view, runnable);
    }

    public static void postOnAnimationDelayed(View view, Runnable runnable, long delayMillis) {
        IMPL.postOnAnimationDelayed(view, runnable, delayMillis);
    }

    public static int getOverScrollMode(View v) {
        return IMPL.getOverScrollMode(v);
    }

    /**
     * On 16 to 18 mode 4 is stored as 2; below 16 the call does nothing.
     */
    public static void setImportantForAccessibility(View view, int mode) {
        IMPL.setImportantForAccessibility(view, mode);
    }

    public static void setLayerType(View v, int layerType, Paint paint) {
        IMPL.setLayerType(v, layerType, paint);
    }

    public static int getLayerType(View v) {
        return IMPL.getLayerType(v);
    }

    public static int getAccessibilityLiveRegion(View view) {
        return IMPL.getAccessibilityLiveRegion(view);
    }

    /**
     * Below 11 childMeasuredState is dropped and only size and spec decide the result.
     */
    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        return IMPL.resolveSize(size, measureSpec, childMeasuredState);
    }

    public static int getMeasuredWidth(View view) {
        return IMPL.getMeasuredWidth(view);
    }

    public static int getMinimumWidth(View view) {
        return IMPL.getMinimumWidth(view);
    }

    public static float getAlpha(View view) {
        return IMPL.getAlpha(view);
    }

    public static int getLayoutDirection(View view) {
        return IMPL.getLayoutDirection(view);
    }

    /**
     * Below 14 each call returns a new animator; from 14 the same view gets back its cached
     * animator.
     */
    public static ItemAnimation getViewPropertyAnimatorCompat(View view) {
        return IMPL.getViewPropertyAnimatorCompat(view);
    }

    /**
     * Translation setters do nothing below 11.
     */
    public static void setTranslationX(View view, float translationX) {
        IMPL.setTranslationX(view, translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        IMPL.setTranslationY(view, translationY);
    }

    /**
     * Elevation is applied only from 21; earlier levels ignore it.
     */
    public static void setElevation(View view, float elevation) {
        IMPL.setElevation(view, elevation);
    }

    public static int getPaddingStart(View view) {
        return IMPL.getPaddingStart(view);
    }

    public static void jumpDrawablesToCurrentState(View v) {
        IMPL.jumpDrawablesToCurrentState(v);
    }

    public static void requestApplyInsets(View view) {
        IMPL.requestApplyInsets(view);
    }

    public static void setOnApplyWindowInsetsListener(View v, InsetsListener2 listener) {
        IMPL.setOnApplyWindowInsetsListener(v, listener);
    }

    /**
     * Below 21 both insets methods return the given insets unchanged.
     */
    public static InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets) {
        return IMPL.onApplyWindowInsets(v, insets);
    }

    public static InsetsWrapper dispatchApplyWindowInsets(View v, InsetsWrapper insets) {
        return IMPL.dispatchApplyWindowInsets(v, insets);
    }

    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        IMPL.setNestedScrollingEnabled(view, enabled);
    }

    public static void setHasTransientState(View view, boolean hasTransientState) {
        IMPL.setHasTransientState(view, hasTransientState);
    }

    public static boolean hasOverlappingRendering(View view) {
        return IMPL.hasOverlappingRendering(view);
    }

    public static ColorStateList getBackgroundTintList(View view) {
        return IMPL.getBackgroundTintList(view);
    }

    public static void setBackgroundTintList(View view, ColorStateList list) {
        IMPL.setBackgroundTintList(view, list);
    }

    public static PorterDuff.Mode getBackgroundTintMode(View view) {
        return IMPL.getBackgroundTintMode(view);
    }

    public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        IMPL.setBackgroundTintMode(view, mode);
    }

    public static void stopNestedScroll(View view) {
        IMPL.stopNestedScroll(view);
    }

    /**
     * Below 19 this goes to ViewCompatBase; from 19 it goes to ViewStateCompat.
     */
    public static boolean isAttachedToWindow(View view) {
        return IMPL.isAttachedToWindow(view);
    }

    public static boolean hasNestedScrollingParent(View view) {
        return IMPL.hasNestedScrollingParent(view);
    }

    /**
     * Always false below 15, whatever the view's real layout state.
     */
    public static boolean isLaidOut(View view) {
        return IMPL.isLaidOut(view);
    }

    /**
     * Applied only from 23; every lower level ignores it.
     */
    public static void setScrollIndicators(View view, int indicators, int mask) {
        IMPL.setScrollIndicators(view, indicators, mask);
    }

    /**
     * One method per facade operation with the same parameters; a new operation needs an entry
     * here and a default in BaseImpl.
     */
    interface ViewCompatImpl {
        boolean canScrollHorizontally(View view, int direction);

        boolean canScrollVertically(View view, int direction);

        float getAlpha(View view);

        PorterDuff.Mode getBackgroundTintMode(View view);

        ColorStateList getBackgroundTintList(View view);

        int getAccessibilityLiveRegion(View view);

        int getImportantForAccessibility(View view);

        int getLayerType(View view);

        int getLayoutDirection(View view);

        int getMeasuredWidth(View view);

        int getMinimumWidth(View view);

        int getOverScrollMode(View view);

        int getPaddingStart(View view);

        ItemAnimation getViewPropertyAnimatorCompat(View view);

        boolean hasNestedScrollingParent(View view);

        boolean hasOverlappingRendering(View view);

        void invalidateView(View view);

        boolean isAttachedToWindow(View view);

        boolean isLaidOut(View view);

        void jumpDrawablesToCurrentState(View view);

        InsetsWrapper dispatchApplyWindowInsets(View view, InsetsWrapper insets);

        InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insets);

        void postOnAnimation(View view, Runnable runnable);

        void postOnAnimationDelayed(View view, Runnable runnable, long delayMillis);

        void requestApplyInsets(View view);

        void setAccessibilityDelegate(View view, AccessibilityDelegateCompat2 delegate);

        void setBackgroundTintList(View view, ColorStateList colorStateList);

        void setBackgroundTintMode(View view, PorterDuff.Mode mode);

        void setElevation(View view, float elevation);

        void setHasTransientState(View view, boolean hasTransientState);

        void setImportantForAccessibility(View view, int mode);

        void setLayerType(View view, int layerType, Paint paint);

        void setNestedScrollingEnabled(View view, boolean enabled);

        void setOnApplyWindowInsetsListener(View view, InsetsListener2 listener);

        void setTranslationX(View view, float value);

        void setTranslationY(View view, float value);

        int resolveSize(int size, int measureSpec, int childMeasuredState);

        void setScrollIndicators(View view, int indicators, int mask);

        void stopNestedScroll(View view);
    }

    /**
     * Root of the chain and the implementation for levels below 7; its answers are fixed
     * constants, no-ops, or calls to View and ViewCompatBase.
     */
    static class BaseImpl implements ViewCompatImpl {
        /**
         * Null until Api14Impl first asks for an animator; it maps each view to its cached
         * ItemAnimation, with views as weak keys.
         */
        WeakHashMap<View, ItemAnimation> animatorMap = null;

        BaseImpl() {
        }

        @Override
        public boolean canScrollHorizontally(View v, int direction) {
            // Views that do not implement ScrollingView always report false.
            return (v instanceof ScrollingView) && scrollableHorizontally((ScrollingView) v, direction);
        }

        private boolean scrollableHorizontally(ScrollingView v, int direction) {
            int currentX = v.computeHorizontalScrollOffset();
            // The furthest offset is range minus extent. With range 1000 and extent 400, maxX is
            // 600: offset 0 cannot scroll back but can scroll forward, offset 598 can still scroll
            // forward, and offset 599 cannot, because of the minus 1.
            int maxX = v.computeHorizontalScrollRange() - v.computeHorizontalScrollExtent();
            if (maxX == 0) {
                return false;
            }
            return direction < 0 ? currentX > 0 : currentX < maxX - 1;
        }

        @Override
        public boolean canScrollVertically(View v, int direction) {
            return (v instanceof ScrollingView) && scrollableVertically((ScrollingView) v, direction);
        }

        /**
         * Same rule as the horizontal check, applied to the vertical offset, range and extent
         * despite the X names.
         */
        private boolean scrollableVertically(ScrollingView v, int direction) {
            int currentX = v.computeVerticalScrollOffset();
            int maxX = v.computeVerticalScrollRange() - v.computeVerticalScrollExtent();
            if (maxX == 0) {
                return false;
            }
            return direction < 0 ? currentX > 0 : currentX < maxX - 1;
        }

        @Override
        public int getImportantForAccessibility(View view) {
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO.
            return 2;
        }

        @Override
        public void setAccessibilityDelegate(View v, AccessibilityDelegateCompat2 delegate) {
        }

        @Override
        public void invalidateView(View view) {
            view.invalidate();
        }

        @Override
        public void postOnAnimation(View view, Runnable runnable) {
            // Stands in for the next animation frame with a plain delayed post of
            // getDefaultDuration.
            view.postDelayed(runnable, getDefaultDuration());
        }

        @Override
        public void postOnAnimationDelayed(View view, Runnable runnable, long delayMillis) {
            view.postDelayed(runnable, getDefaultDuration() + delayMillis);
        }

        long getDefaultDuration() {
            return 10;
        }

        @Override
        public int getOverScrollMode(View v) {
            // 0 is View.OVER_SCROLL_ALWAYS.
            return 0;
        }

        @Override
        public void setImportantForAccessibility(View view, int mode) {
        }

        @Override
        public void setLayerType(View v, int layerType, Paint paint) {
        }

        @Override
        public int getLayerType(View v) {
            return 0;
        }

        @Override
        public int getAccessibilityLiveRegion(View view) {
            return 0;
        }

        @Override
        public int resolveSize(int size, int measureSpec, int childMeasuredState) {
            // View.resolveSize takes no child state, so that argument is lost at this level.
            return View.resolveSize(size, measureSpec);
        }

        @Override
        public int getMeasuredWidth(View view) {
            return view.getMeasuredWidth();
        }

        @Override
        public int getMinimumWidth(View view) {
            return 0;
        }

        @Override
        public boolean hasOverlappingRendering(View view) {
            // Matches View's own default answer of true.
            return true;
        }

        @Override
        public void setScrollIndicators(View view, int indicators, int mask) {
        }

        @Override
        public void stopNestedScroll(View view) {
            // Only views that implement NestedScrollStopper are told to stop; for other views
            // nothing happens.
            if (view instanceof NestedScrollStopper) {
                ((NestedScrollStopper) view).stopNestedScroll();
            }
        }

        @Override
        public float getAlpha(View view) {
            // Alpha is always reported as fully opaque.
            return 1.0f;
        }

        @Override
        public int getLayoutDirection(View view) {
            return ViewCompatBase.getLayoutDirection(view);
        }

        @Override
        public ItemAnimation getViewPropertyAnimatorCompat(View view) {
            // A fresh animator each call, so settings made on one instance are not seen through
            // the next call.
            return new ItemAnimation(view);
        }

        @Override
        public void setTranslationX(View view, float value) {
        }

        @Override
        public void setTranslationY(View view, float value) {
        }

        @Override
        public void setElevation(View view, float elevation) {
        }

        @Override
        public int getPaddingStart(View view) {
            return 0;
        }

        @Override
        public void jumpDrawablesToCurrentState(View v) {
        }

        @Override
        public void requestApplyInsets(View view) {
        }

        @Override
        public void setOnApplyWindowInsetsListener(View v, InsetsListener2 listener) {
        }

        @Override
        public InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets) {
            return insets;
        }

        @Override
        public InsetsWrapper dispatchApplyWindowInsets(View v, InsetsWrapper insets) {
            return insets;
        }

        @Override
        public void setNestedScrollingEnabled(View view, boolean enabled) {
        }

        @Override
        public void setHasTransientState(View view, boolean hasTransientState) {
        }

        @Override
        public ColorStateList getBackgroundTintList(View view) {
            return ViewCompatBase.getBackgroundTintList(view);
        }

        @Override
        public void setBackgroundTintList(View view, ColorStateList tintList) {
            ViewCompatBase.setBackgroundTintList(view, tintList);
        }

        @Override
        public void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
            ViewCompatBase.setBackgroundTintMode(view, mode);
        }

        @Override
        public PorterDuff.Mode getBackgroundTintMode(View view) {
            return ViewCompatBase.getBackgroundTintMode(view);
        }

        @Override
        public boolean isAttachedToWindow(View view) {
            return ViewCompatBase.isAttachedToWindow(view);
        }

        @Override
        public boolean hasNestedScrollingParent(View view) {
            return ViewCompatBase.hasNestedScrollingParent(view);
        }

        @Override
        public boolean isLaidOut(View view) {
            // Always false here; Api15Impl and Api19Impl give real answers.
            return false;
        }
    }

    /**
     * Adds nothing; SDK 7 and 8 use it, and it links BaseImpl to Api9Impl.
     */
    static class Api7Impl extends BaseImpl {
        Api7Impl() {
        }
    }

    static class Api9Impl extends Api7Impl {
        Api9Impl() {
        }

        @Override
        public int getOverScrollMode(View view) {
            // Api16Impl later replaces this source again.
            return ViewOverScrollHelper.getOverScrollMode(view);
        }
    }

    static class Api11Impl extends Api9Impl {
        Api11Impl() {
        }

        @Override
        long getDefaultDuration() {
            // Also changes the delay used by both postOnAnimation fallbacks until Api16Impl
            // overrides those methods.
            return ViewCompatHC.getDefaultDuration();
        }

        @Override
        public void setLayerType(View v, int layerType, Paint paint) {
            ViewCompatHC.setLayerType(v, layerType, paint);
        }

        @Override
        public int getLayerType(View v) {
            return ViewCompatHC.getLayerType(v);
        }

        @Override
        public int resolveSize(int size, int measureSpec, int childMeasuredState) {
            return ViewCompatHC.resolveSize(size, measureSpec, childMeasuredState);
        }

        @Override
        public int getMeasuredWidth(View view) {
            return ViewCompatHC.getMeasuredWidth(view);
        }

        @Override
        public int getMinimumWidth(View view) {
            return ViewCompatHC.getMinimumWidth(view);
        }

        @Override
        public float getAlpha(View view) {
            return ViewCompatHC.getAlpha(view);
        }

        @Override
        public void setTranslationX(View view, float value) {
            ViewCompatHC.setTranslationX(view, value);
        }

        @Override
        public void setTranslationY(View view, float value) {
            ViewCompatHC.setTranslationY(view, value);
        }

        @Override
        public void requestApplyInsets(View view) {
            ViewCompatHC.requestApplyInsets(view);
        }

        @Override
        public void setNestedScrollingEnabled(View view, boolean enabled) {
            ViewCompatHC.setNestedScrollingEnabled(view, enabled);
        }

        @Override
        public void setHasTransientState(View view, boolean hasTransientState) {
            ViewCompatHC.setHasTransientState(view, hasTransientState);
        }
    }

    static class Api14Impl extends Api11Impl {
        static boolean sCheckedFlag = false;

        Api14Impl() {
        }

        @Override
        public boolean canScrollHorizontally(View v, int direction) {
            // Replaces BaseImpl's ScrollingView-only check for all views.
            return ViewCompatIcs.canScrollHorizontally(v, direction);
        }

        @Override
        public boolean canScrollVertically(View v, int direction) {
            return ViewCompatIcs.canScrollVertically(v, direction);
        }

        @Override
        public void setAccessibilityDelegate(View v, AccessibilityDelegateCompat2 delegate) {
            Object obj = null;
            if (delegate != null) {
                // A null delegate passes a null bridge; otherwise the delegate's bridge object is
                // passed on.
                obj = delegate.getBridge();
            }
            ViewCompatIcs.setAccessibilityDelegate(v, obj);
        }

        @Override
        public ItemAnimation getViewPropertyAnimatorCompat(View v) {
            // The map is created on first use; a view already in it gets its stored animator back,
            // otherwise a new one is stored and returned.
            if (animatorMap == null) {
                animatorMap = new WeakHashMap<>();
            }
            ItemAnimation vp = animatorMap.get(v);
            if (vp != null) {
                return vp;
            }
            vp = new ItemAnimation(v);
            animatorMap.put(v, vp);
            return vp;
        }
    }

    static class Api15Impl extends Api14Impl {
        Api15Impl() {
        }

        @Override
        public boolean isLaidOut(View view) {
            // Gives a real laid-out answer from 15 on, instead of BaseImpl's constant false.
            return ViewCompatJellyBeanMr1.isLaidOut(view);
        }
    }

    static class Api16Impl extends Api15Impl {
        Api16Impl() {
        }

        @Override
        public void invalidateView(View view) {
            ViewCompatJellyBean.invalidate(view);
        }

        @Override
        public void postOnAnimation(View view, Runnable runnable) {
            ViewCompatJellyBean.postOnAnimation(view, runnable);
        }

        @Override
        public void postOnAnimationDelayed(View view, Runnable runnable, long delayMillis) {
            ViewCompatJellyBean.postOnAnimationDelayed(view, runnable, delayMillis);
        }

        @Override
        public int getOverScrollMode(View v) {
            return ViewCompatJellyBean.getOverScrollMode(v);
        }

        @Override
        public void setImportantForAccessibility(View view, int mode) {
            // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which this range stores as 2,
            // IMPORTANT_FOR_ACCESSIBILITY_NO; for example, mode 4 on SDK 17 is stored as 2.
            if (mode == 4) {
                mode = 2;
            }
            ViewCompatJellyBean.setImportantForAccessibility(view, mode);
        }

        @Override
        public int getLayoutDirection(View view) {
            return ViewCompatJellyBean.getLayoutDirection(view);
        }

        @Override
        public void jumpDrawablesToCurrentState(View v) {
            ViewCompatJellyBean.jumpDrawablesToCurrentState(v);
        }

        @Override
        public boolean hasOverlappingRendering(View view) {
            return ViewCompatJellyBean.hasOverlappingRendering(view);
        }
    }

    static class Api17Impl extends Api16Impl {
        Api17Impl() {
        }

        @Override
        public int getAccessibilityLiveRegion(View view) {
            // Live region and start padding become real values from 17; below that both are 0.
            return ViewCompatJellyBeanMr1.getAccessibilityLiveRegion(view);
        }

        @Override
        public int getPaddingStart(View view) {
            return ViewCompatJellyBeanMr1.getPaddingStart(view);
        }
    }

    /**
     * Adds nothing; it is the parent of Api19Impl, and SDK 18 is handled by Api17Impl.
     */
    static class Api18Impl extends Api17Impl {
        Api18Impl() {
        }
    }

    static class Api19Impl extends Api18Impl {
        Api19Impl() {
        }

        @Override
        public void setImportantForAccessibility(View view, int mode) {
            // From 19 the mode is passed on unchanged, which undoes Api16Impl's remapping of 4.
            ViewCompatJellyBean.setImportantForAccessibility(view, mode);
        }

        @Override
        public boolean isLaidOut(View view) {
            // From 19 both view-state queries go to ViewStateCompat instead of the earlier
            // sources.
            return ViewStateCompat.isLaidOut(view);
        }

        @Override
        public boolean isAttachedToWindow(View view) {
            return ViewStateCompat.isAttachedToWindow(view);
        }
    }

    static class Api21Impl extends Api19Impl {
        Api21Impl() {
        }

        @Override
        public void jumpDrawablesToCurrentState(View view) {
            // From 21 tint, elevation, insets, nested-scroll stop and drawable jumps go to
            // ViewCompatLollipop, replacing the no-op or ViewCompatBase paths.
            ViewCompatLollipop.jumpDrawablesToCurrentState(view);
        }

        @Override
        public void setElevation(View view, float elevation) {
            ViewCompatLollipop.setElevation(view, elevation);
        }

        @Override
        public void setOnApplyWindowInsetsListener(View v, InsetsListener2 listener) {
            ViewCompatLollipop.setOnApplyWindowInsetsListener(v, listener);
        }

        @Override
        public void stopNestedScroll(View view) {
            ViewCompatLollipop.stopNestedScroll(view);
        }

        @Override
        public ColorStateList getBackgroundTintList(View view) {
            return ViewCompatLollipop.getBackgroundTintList(view);
        }

        @Override
        public void setBackgroundTintList(View view, ColorStateList tintList) {
            ViewCompatLollipop.setBackgroundTintList(view, tintList);
        }

        @Override
        public void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
            ViewCompatLollipop.setBackgroundTintMode(view, mode);
        }

        @Override
        public PorterDuff.Mode getBackgroundTintMode(View view) {
            return ViewCompatLollipop.getBackgroundTintMode(view);
        }

        @Override
        public InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets) {
            // Unlike the lower levels, these insets calls may return something other than the
            // insets passed in.
            return ViewCompatLollipop.onApplyWindowInsets(v, insets);
        }

        @Override
        public InsetsWrapper dispatchApplyWindowInsets(View v, InsetsWrapper insets) {
            return ViewCompatLollipop.dispatchApplyWindowInsets(v, insets);
        }
    }

    static class Api23Impl extends Api21Impl {
        Api23Impl() {
        }

        @Override
        public void setScrollIndicators(View view, int indicators, int mask) {
            // Scroll indicators are the only addition at 23; everything else is inherited from
            // Api21Impl.
            ScrollIndicatorHelper.applyScrollIndicators(view, indicators, mask);
        }
    }
}
