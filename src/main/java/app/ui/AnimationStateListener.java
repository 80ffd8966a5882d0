/*
 * Animation listener that acts only on the end event. When the watched animation finishes, it
 * loads the warning detail frame animation into the activity's image view and posts an
 * AnimationStarter10 to start it. Start, repeat and cancel are ignored.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import com.talvarel.bima.tablet.R;

final class AnimationStateListener implements AnimBase.AnimationListener
{
    final BaseAnimActivity owner;
    
    AnimationStateListener(final BaseAnimActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationStart(final AnimBase animBase) {
    }
    
    @Override
    public final void onAnimationRepeat(final AnimBase animBase) {
    }
    
    @Override
    public final void onAnimationEnd(final AnimBase animBase) {
        final AnimationDrawable showResourceDrawable = this.owner.showResourceDrawable(R.anim.warn_detail);
        this.owner.getImageView().post(new AnimationStarter10(this, showResourceDrawable));
    }
    
    @Override
    public final void onAnimationCancel(final AnimBase animBase) {
    }
}
