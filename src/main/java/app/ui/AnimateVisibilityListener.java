/*
 * Drives a toolbar fade: the toolbar is made visible as soon as the animation starts, so a fade-in
 * can be seen, and takes the requested visibility only at the end.
 */
package app.ui;

import android.view.View;

/** Shows the toolbar as its fade starts and gives it the target visibility once the fade ends uncancelled. */
final class AnimateVisibilityListener extends AnimatorAdapter {
    private final ToolbarWrapper2 owner;
    private final int visibility;
    /**
     * Once set by a cancel it is never cleared, so the end event that follows a cancel leaves the
     * visibility alone; each instance serves one animation.
     */
    private boolean canceled;

    AnimateVisibilityListener(ToolbarWrapper2 owner, int visibility) {
        this.owner = owner;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(View view) {
        owner.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
        if (!canceled) {
            owner.toolbar.setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        canceled = true;
    }
}
