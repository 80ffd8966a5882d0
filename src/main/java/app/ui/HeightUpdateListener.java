package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Copies each animated value into the height of params and reapplies the params to view.
 */
final class HeightUpdateListener implements AnimatorCompat.UpdateListener {
    private PanelHost owner;
    private ViewGroup.LayoutParams params;
    private View view;

    HeightUpdateListener(PanelHost owner, ViewGroup.LayoutParams params, View view) {
        this.owner = owner;
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(AnimatorCompat animation) {
        Object obj = null;
        ViewGroup.LayoutParams layoutParams = this.params;
        // With no values, obj stays null and the Integer unboxing below throws
        // NullPointerException.
        if (animation.values != null && animation.values.length > 0) {
            obj = animation.values[0].getAnimatedValue();
        }
        layoutParams.height = ((Integer) obj).intValue();
        // Reassigning the params is what makes the view pick up the changed height.
        this.view.setLayoutParams(this.params);
    }
}
