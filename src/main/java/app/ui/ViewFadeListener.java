/*
 * Animation listener for a fading panel. It makes the panel's view visible when the animation
 * starts. When it ends, it restores full alpha and removes the animator from the panel.
 */
package app.ui;

import android.view.View;

class ViewFadeListener extends AnimatorAdapter {
    final PanelState owner;

    ViewFadeListener(PanelState fadeInAnimation) {
        this.owner = fadeInAnimation;
    }

    @Override
    public void onAnimationStart(View view) {
        this.owner.panel.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
        this.owner.panel.view.setAlpha(1.0F);
        // The listener is cleared while the panel still holds the animator, because after the next
        // line the animator can no longer be reached through the panel.
        this.owner.panel.animator.setListener(null);
        this.owner.panel.animator = null;
    }
}
