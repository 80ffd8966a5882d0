/*
 * Static helpers for framework transitions: computing a view's on-screen rectangle for use as an
 * epicenter, and retargeting a transition, or every transition nested in a set, to a given list of
 * views. TransitionState only holds the view an epicenter is taken from.
 */
package app.ui;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import java.util.ArrayList;

/** Fragment transition helpers on the framework transitions. */
final class TransitionHelper {

    /** The view a transition's epicenter is taken from. */
    static final class TransitionState {
        /**
         * May be null until a source view is assigned.
         */
        View sourceView;
    }

    /** The view's rectangle on screen. */
    static Rect computeEpicenter(View view) {
        // e.g. a 100 by 50 view whose top left is at screen point 20, 300 gives the rect 20, 300,
        // 120, 350.
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect;
    }

    /** Makes the transition (and each one of a set) target exactly the given views. */
    static void updateTargets(Transition transition, ArrayList<View> views) {
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                // Recurses into each child, so nested sets are retargeted down to their leaf
                // transitions, and the set's own targets stay untouched.
                updateTargets(set.getTransitionAt(i), views);
            }
            return;
        }
        // Iterates over a copy because removeTarget changes the list that getTargets returns.
        for (View target : new ArrayList<>(transition.getTargets())) {
            transition.removeTarget(target);
        }
        // An empty list leaves the transition with no explicit targets at all.
        for (View view : views) {
            transition.addTarget(view);
        }
    }
}
