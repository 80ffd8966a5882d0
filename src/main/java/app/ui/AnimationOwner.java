/*
 * Holds a group of ItemAnimations, one listener and a running flag; resetAnimations clears only
 * the flag and leaves the items and listener in place.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A set of item animations run together: the listener hears one start when the first begins and
 * one end when all have ended (AnimationCounterListener counts them).
 */
final class AnimationOwner {
    final ArrayList<ItemAnimation> items = new ArrayList<>();
    AnimatorAdapter listener;
    boolean running;

    /** Called when every animation of the set has ended. */
    void resetAnimations() {
        running = false;
    }
}
