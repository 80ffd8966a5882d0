/*
 * Runnable that starts the given frame animation when run, so the start can be posted to a view's
 * message queue instead of done inline.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter8 implements Runnable
{
    private BaseAnimActivity owner;
    private AnimationDrawable drawable;
    
    AnimationStarter8(final BaseAnimActivity owner, final AnimationDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }
    
    @Override
    public final void run() {
        this.drawable.start();
    }
}
