/*
 * Drives a view's height from a running ValueAnimator: each frame writes the animated value into
 * the layout params and reapplies them, since setLayoutParams is what requests a new layout.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private SelectableListView owner;
    private ViewGroup.LayoutParams params;
    private View view;

    HeightUpdateListener(SelectableListView owner, ViewGroup.LayoutParams params, View view) {
        this.owner = owner;
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object obj = null;
        ViewGroup.LayoutParams layoutParams = this.params;
        if (animation.getValues() != null && animation.getValues().length > 0) {
            obj = animation.getAnimatedValue();
        }
        // The animator must carry Integer values, as from ValueAnimator.ofInt; with no values obj
        // stays null and unboxing throws.
        layoutParams.height = ((Integer) obj).intValue();
        this.view.setLayoutParams(this.params);
    }
}
