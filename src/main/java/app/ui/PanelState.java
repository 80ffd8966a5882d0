/*
 * A plain holder pairing a fading panel's view with its ItemAnimation; the outer object only fixes
 * which Panel it refers to.
 */
package app.ui;

import android.view.View;

/** The panel (an action-mode bar) that fades in, and its running fade. */
final class PanelState {
    final Panel panel;

    PanelState(Panel panel) {
        this.panel = panel;
    }

    /** A panel view and the animation it runs. */
    static final class Panel {
        View view;
        ItemAnimation animator;
    }
}
