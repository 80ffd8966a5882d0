/*
 * Empty default callbacks, so a listener such as AnimateVisibilityListener overrides only what it
 * needs and ignores the other events.
 */
package app.ui;

import android.view.View;

/**
 * Listener of an ItemAnimation's start, end and cancel, each told the animated view; subclasses
 * override the events they act on, the rest are ignored.
 */
public abstract class AnimatorAdapter {
    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }

    public void onAnimationCancel(View view) {
    }
}
