package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

public final class StartAnimationRunnable implements Runnable {

    private SpecialPackageActivity activity;

    public StartAnimationRunnable(SpecialPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){

        final SpecialPackageActivity view = this.activity;

        String tag = view.getClass().getName();
        if(AppFlags.animationsEnabled)
        Log.i(tag, "startAnimPaketSpesialLoop");

        AnimationDrawable drawable = view.showResourceDrawable(2131034136);

        view.getImageView().post(new AnimationStarter13(view, drawable));
    }

}
