/*
 * When run, loads the pay-as-you-go loop animation from the given AnimatedScreen and posts an
 * AnimationStarter4 to that screen's animation view, so the start happens later on that view's
 * queue and not inside run.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import com.talvarel.bima.tablet.R;

public final class PayAsYouGoAnimLoop implements Runnable {
    private AnimatedScreen view;

    public PayAsYouGoAnimLoop(AnimatedScreen animatedScreen) {
        this.view = animatedScreen;
    }

    @Override
    public final void run() {
        AnimatedScreen animatedScreen = this.view;
        String name = animatedScreen.getClass().getName();
        // The log line is written only while AppConfig.animationsEnabled is set, and it is tagged
        // with the screen's runtime class name.
        if (AppConfig.animationsEnabled) {
            Log.i(name, "startAnimPaketPayAsYouGoLoop");
        }
        AnimationDrawable drawable = animatedScreen.getAnimation(R.anim.pay_as_you_go_loop);
        animatedScreen.getAnimationView().post(new AnimationStarter4(animatedScreen, drawable));
    }
}
