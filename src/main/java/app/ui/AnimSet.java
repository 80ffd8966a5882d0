/*
 * Joins several AnimBase animations into one AnimatorSet, so the inherited start(), setDuration
 * and listeners act on the whole set.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * Plays several animations at once; its listeners hear the set as a whole.
 */
public final class AnimSet extends AnimBase {

    private final AnimatorSet set = new AnimatorSet();

    public void playTogether(AnimBase... items) {
        Animator[] animators = new Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            // Only the children's framework animators are collected, so listeners added to the
            // child wrappers themselves are never attached.
            animators[i] = items[i].animator();
        }
        set.playTogether(animators);
    }

    @Override
    Animator animator() {
        return set;
    }
}
