/*
 * Runnable that starts the given AnimationDrawable and then, when the host activity's animTarget
 * is set, passes it ActionCodes.FIVE.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter7 implements Runnable {
    private AnimationDrawable drawable;
    private BaseAnimActivity host;

    AnimationStarter7(BaseAnimActivity context, AnimationDrawable anim) {
        this.host = context;
        this.drawable = anim;
    }

    @Override
    public final void run() {
        this.drawable.start();
        // Checked on each run, not at construction.
        if (this.host.animTarget != null) {
            this.host.animTarget.handleCode(ActionCode.ActionCodes.FIVE);
        }
    }
}
