/*
 * FrameLayout that holds a top bar view and the ItemAnimation currently moving it. Its fields are
 * package-private so helper classes in app.ui can read and change them.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout whose top bar (topView) slides out of view (SlideOutRunnable); currentAnimator is the bar's
 * running animation, cleared by animatorListener when it ends.
 */
public class AnimatedHost extends FrameLayout {
    View topView;
    ItemAnimation currentAnimator;
    /**
     * Set while the bar's animation was started for a fling; clearAnimator resets it to false.
     */
    boolean animatingForFling;
    final AnimatorAdapter animatorListener = new AnimationEndListener(this);

    public AnimatedHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the bar's running animation. */
    void cancelAnimations() {
        // Does nothing when no animation has been recorded.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /** The bar's animation has ended or was cancelled. */
    static void clearAnimator(AnimatedHost host) {
        host.animatingForFling = false;
    }
}
