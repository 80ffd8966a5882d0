/*
 * Plays frame-by-frame animations on an image view supplied by a subclass, and a looping
 * background on backgroundLayout. Frames are numbered image files in a per-kind folder under
 * cacheDir, read as cacheDir/kind/kind1 through kindN. When that folder is missing or empty, a
 * bundled resource drawable is used instead. Built drawables are kept by kind in the static
 * drawableCache, and the static currentAnim and backgroundAnim track what is playing so stopAnims
 * can halt both before anything new is loaded. onCreate measures the display and derives offsetY,
 * which the slide-in detail animations use together with screenWidth; static helpers take the
 * activity as an argument and post starter runnables to its views.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvarel.bima.tablet.Main;
import com.talvarel.bima.tablet.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply getImageView and update; backgroundLayout must be assigned before
 * startBackgroundAnim, and contentView before showContent or hideContent.
 */
public abstract class BaseAnimActivity extends Activity {
    /**
     * Static, so it is shared by every instance: stopAnims in one activity stops the drawable last
     * started through loadFrames, buildStandbyAnim or showResourceDrawable in any other.
     */
    private static AnimationDrawable currentAnim = null;
    /**
     * Assigned only in loadBackgroundFrames; when the background folder is empty it keeps its
     * previous value, which may still be null.
     */
    private static AnimationDrawable backgroundAnim = null;

    abstract public void update();

    /**
     * Keyed by kind name and never pruned in this class, so a kind keeps the frame duration and
     * one-shot flag of its first load, whatever fps or once later calls pass.
     */
    public static HashMap drawableCache = new HashMap();
    /** The same map as drawableCache, under the name Main uses. */
    public static HashMap rscCache = drawableCache;

    protected int defaultSize = 400;
    /**
     * Upward shift, zero or negative, computed in onCreate and used as the translationY of the
     * detail slide-ins.
     */
    protected int offsetY;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Read in onCreate from R.dimen.column_width.
     */
    protected int dimensionPixelSize;

    /**
     * Filled in onCreate from the default display.
     */
    private DisplayMetrics miniMes = null;
    public static final class ScreenKind {
            protected ScreenKind() {}
            public final static int KIND_ONE = 1;
            public final static int KIND_TWO = 2;
            public final static int KIND_THREE = 3;
            public final static int KIND_NEGATIVE = -1;
            public final static int KIND_ZERO = 0;
    }


    protected ActionCode animTarget;
    /**
     * Holds the background animation; stopAnims clears its background when it is non-null.
     */
    protected LinearLayout backgroundLayout;
    /**
     * showContent and hideContent switch it between VISIBLE and INVISIBLE, so it keeps its layout
     * space while hidden.
     */
    protected View contentView;

    private int defaultCount = 3;

    // Returns the first cached frame of the given animation, or a bundled fallback drawable.
    static Drawable loadFirstFrame(BaseAnimActivity activity, String kind) {
        // Same folder layout as loadFrames, but drawableCache is not consulted and running
        // animations are not stopped.
        String tmpDir = cacheDir + "/" + kind;
        File dir = new File(tmpDir);
        if (!dir.exists()) {
            dir = null;
        }
        // Any file in the folder leads to decoding kind1, so the first frame must carry index 1.
        if (dir != null && dir.listFiles() != null && dir.listFiles().length > 0) {
            String firstFrame = tmpDir + "/" + kind + "1";
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(firstFrame, options);
            return new BitmapDrawable(bitmap);
        }
        // Fallback when the folder is missing or empty.
        return activity.getResources().getDrawable(R.drawable.profile_first_frame);
    }

    /**
     * Slides the image view from translationX = screenWidth to 30% of screenWidth over 500 ms,
     * holding translationY at offsetY; for example, screenWidth 800 goes from 800 px to 240 px.
     */
    static void startSadDetailAnim(AnimHost activity) {
        // Gated by AppConfig.animationsEnabled, as are the other Log.i calls in this class.
        if (AppConfig.animationsEnabled) {
            Log.i(activity.getClass().getName(), "startAnimShowProfileDetailSad");
        }
        ImageView view = activity.getImageView();
        // With no image view yet, nothing animates and the listener never fires.
        if (view != null) {
            AnimSet animSet = new AnimSet();
            animSet.playTogether(
                    PropertyAnimator.ofFloat(view, "translationY", activity.offsetY, activity.offsetY),
                    PropertyAnimator.ofFloat(view, "translationX", activity.screenWidth, activity.screenWidth * 30 / 100));
            animSet.setDuration(500L);
            SadDetailListener sadListener = new SadDetailListener(activity);
            // The AnimSet listener list can start out null, so it is created before the listener
            // is added.
            if (animSet.listeners == null) {
                animSet.listeners = new ArrayList<>();
            }
            animSet.listeners.add(sadListener);
            animSet.start();
        }
    }

    /**
     * Sums each frame's duration in ms as a long; 30 frames of 50 ms give 1500, and a drawable
     * with no frames gives 0.
     */
    static long getTotalDuration(AnimationDrawable drawable) {
        long total = 0L;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            total += (long) drawable.getDuration(i);
        }
        return total;
    }

    static long getAnimationDuration(AnimationDrawable drawable) {
        return getTotalDuration(drawable);
    }

    /**
     * The cast means the host passed in must be a BaseAnimActivity, or a ClassCastException is
     * thrown.
     */
    static AnimationDrawable loadStandbyAnim(AnimHost activity) {
        return ((BaseAnimActivity) activity).buildStandbyAnim();
    }

    /**
     * Passes 30 as the per-frame duration in ms and loops; R.anim.fast_loop is the fallback.
     */
    static AnimationDrawable loadFastLoopFrames(BaseAnimActivity activity, String kind) {
        return activity.loadFrames(kind, R.anim.fast_loop, 30, false);
    }

    /**
     * Loops the profileloading frames at the default 50 ms each and posts an AnimationStarter8
     * carrying them.
     */
    static void startFlyLoopAnim(BaseAnimActivity activity) {
        if (AppConfig.animationsEnabled) {
            Log.i(activity.getClass().getName(), "startAnimFlyLoop");
        }
        AnimationDrawable drawableLoop = activity.loadFrames("profileloading", R.anim.profile_loading, 0, false);
        activity.getImageView().post(new AnimationStarter8(activity, drawableLoop));
    }

    /**
     * Shares the statusijoloop cache key with startNormalLoopAnim; only the fallback resource
     * differs.
     */
    static void startWelcomeLoopAnim(AnimHost activity) {
        if (AppConfig.animationsEnabled) {
            Log.i(activity.getClass().getName(), "startAnimSayWellcomeLoop");
        }
        AnimationDrawable drawableLoop = activity.loadFrames("statusijoloop", R.anim.statusijo_loop, 0, false);
        activity.getImageView().post(new AnimationStarter8(activity, drawableLoop));
    }

    /**
     * Frames at the default 50 ms, played once; res is used only when the folder has no files.
     */
    static AnimationDrawable loadOneShotFrames(BaseAnimActivity activity, String kind, int res) {
        return activity.loadFrames(kind, res, 0, true);
    }

    static AnimationDrawable loadAnimation(BaseAnimActivity activity, String kind, int res) {
        return loadOneShotFrames(activity, kind, res);
    }

    /**
     * Same slide as startSadDetailAnim; only the listener type differs.
     */
    static void startWarnDetailAnim(AnimHost activity) {
        if (AppConfig.animationsEnabled) {
            Log.i(activity.getClass().getName(), "startAnimShowProfileDetailWarn");
        }
        ImageView view = activity.getImageView();
        if (view != null) {
            AnimSet animSet = new AnimSet();
            animSet.playTogether(
                    PropertyAnimator.ofFloat(view, "translationY", activity.offsetY, activity.offsetY),
                    PropertyAnimator.ofFloat(view, "translationX", activity.screenWidth, activity.screenWidth * 30 / 100));
            animSet.setDuration(500L);
            AnimationStateListener warnListener = new AnimationStateListener(activity);
            if (animSet.listeners == null) {
                animSet.listeners = new ArrayList<>();
            }
            animSet.listeners.add(warnListener);
            animSet.start();
        }
    }

    /**
     * Always uses the bundled resource, never cached frames; showResourceDrawable stops running
     * animations first.
     */
    static void startLoginFailedLoopAnim(Main main) {
        if (AppConfig.animationsEnabled) {
            Log.i(main.getClass().getName(), "startAnimLoginFailedLoop");
        }
        AnimationDrawable drawableLoop = main.showResourceDrawable(R.anim.login_failed_loop);
        main.getImageView().post(new AnimStartRunnable(main, drawableLoop));
    }

    /**
     * Same slide as startSadDetailAnim, reported to a NormalDetailListener.
     */
    static void startNormalDetailAnim(AnimHost activity) {
        if (AppConfig.animationsEnabled) {
            Log.i(activity.getClass().getName(), "startAnimShowProfileDetailNormal");
        }
        ImageView view = activity.getImageView();
        if (view != null) {
            AnimSet animSet = new AnimSet();
            animSet.playTogether(
                    PropertyAnimator.ofFloat(view, "translationY", activity.offsetY, activity.offsetY),
                    PropertyAnimator.ofFloat(view, "translationX", activity.screenWidth, activity.screenWidth * 30 / 100));
            animSet.setDuration(500L);
            NormalDetailListener normalListener = new NormalDetailListener(activity);
            if (animSet.listeners == null) {
                animSet.listeners = new ArrayList<>();
            }
            animSet.listeners.add(normalListener);
            animSet.start();
        }
    }

    /**
     * Animates from 0 to 0 on both axes for 1 ms, so the view does not move and WelcomeFlyListener
     * receives its events almost at once.
     */
    protected final void startFlyAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimFly");
        }
        // This local shadows the ActionCode field of the same name.
        ImageView animTarget = getImageView();
        if (animTarget != null) {
            AnimSet animSet = new AnimSet();
            animSet.playTogether(

                    PropertyAnimator.ofFloat(animTarget,
                            "translationY", 0f, 0f),
                    PropertyAnimator.ofFloat(animTarget, "translationX",
                            0f, 0f));
            animSet.setDuration(1);
            WelcomeFlyListener waktuListener = new WelcomeFlyListener(this);
            if (animSet.listeners == null) {
                animSet.listeners = new ArrayList<>();
            }
            animSet.listeners.add(waktuListener);
            animSet.start();
        }
    }

    /**
     * When statusijoloop is already cached, that drawable is reused whichever method cached it;
     * normal_screen_loop is used only when the folder is empty.
     */
    protected final void startNormalLoopAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimShowProfileDetailNormalLoop");
        }
        AnimationDrawable drawableLoop = loadFrames("statusijoloop", R.drawable.normal_screen_loop, 0, false);
        getImageView().post(new AnimationStarter8(this, drawableLoop));
    }

    /**
     * Always uses the bundled warn_screen_loop, repeating the steps of showResourceDrawable
     * inline.
     */
    protected final void startWarnLoopAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimShowProfileDetailWarnLoop");
        }
        stopAnims();

        // Clearing the view's image first leaves the old frames unreferenced by the view when GC
        // is requested, before the new resource is decoded.
        getImageView().setImageResource(0);
        getImageView()
                .setImageDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
        getImageView().setImageResource(R.drawable.warn_screen_loop);
        // The cast requires the resource to inflate to an AnimationDrawable; any other drawable
        // type throws ClassCastException.
        AnimationDrawable drawableLoop = (AnimationDrawable) getImageView().getDrawable();
        getImageView().post(new AnimationStarter8(this, drawableLoop));
    }

    /**
     * Differs from startWarnLoopAnim only in the resource and in posting an AnimationStarter12.
     */
    protected final void startSadLoopAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimShowProfileDetailSadLoop");
        }
        stopAnims();

        getImageView().setImageResource(0);
        getImageView()
                .setImageDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
        getImageView().setImageResource(R.drawable.sad_screen_loop);
        AnimationDrawable drawableLoop = (AnimationDrawable) getImageView().getDrawable();
        getImageView().post(new AnimationStarter12(this, drawableLoop));
    }

    protected final void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    protected final void hideContent() {
        contentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Fallback for loadFrames and buildStandbyAnim; the id must name an animation-list drawable,
     * since the view's drawable is cast on return.
     */
    protected final AnimationDrawable showResourceDrawable(int id) {
        stopAnims();
        getImageView().setImageResource(0);
        getImageView().setImageDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
        getImageView().setImageResource(id);
        return (AnimationDrawable) getImageView().getDrawable();
    }

    /**
     * Loops the paketsmileloop frames, with R.drawable.greet0000 as the fallback.
     */
    protected final void startSmileAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimPaketSmile");
        }
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startAnimPaketSmileLoop");
        }
        AnimationDrawable drawableLoop = loadFrames("paketsmileloop",
                R.drawable.greet0000, 0, false);
        getImageView().post(new AnimationStarter8(this,
                drawableLoop));
    }

    /**
     * Posts to backgroundLayout rather than the image view, so backgroundLayout must be non-null
     * here.
     */
    protected final void startBackgroundAnim() {
        if (AppConfig.animationsEnabled) {
            Log.i(this.getClass().getName(), "startBackgroundAnim");
        }
        AnimationDrawable drawableLoop = loadBackgroundFrames("background");
        backgroundLayout.post(new AnimationStartRunnable2(this,
                drawableLoop));
    }

    /**
     * Returns the drawable for kind after placing it on the image view, without starting it. For
     * example, fps 0 and 12 files in cacheDir/paketsmileloop give frames paketsmileloop1 to
     * paketsmileloop12 at 50 ms each.
     */
    final AnimationDrawable loadFrames(String kind, int res, int fps,
            boolean once) {
        // The fps argument is used directly as the per-frame duration in ms; 0 selects 50 ms.
        int duration = fps;
        if (duration == 0) {
            duration = 50;
        }
        // Stops both running animations before currentAnim is replaced.
        stopAnims();
        String tmpDir =  cacheDir + "/" + kind;
        File dir = new File(tmpDir);
        if (!dir.exists()) dir = null;
        Log.v("Cetak",tmpDir);
        // listFiles returns null when the path is not a readable directory, so null and empty both
        // fall back to res.
        if (dir != null && dir.listFiles() != null &&  dir.listFiles().length > 0) {
            // A cached drawable is reused as is, with its original frames and flags.
            currentAnim  = (AnimationDrawable) drawableCache.get(kind);
            if (currentAnim == null) {
                currentAnim = new AnimationDrawable();
                // Indices start at 1 and end at the current file count, so files must be named
                // kind1 to kindN with no gaps for every frame to load.
                for (int i = 1; i <= dir.listFiles().length; i++) {
                    // An exception while creating or adding a frame is swallowed, and that index
                    // is left out.
                    try {
                        currentAnim.addFrame(Drawable.createFromPath(tmpDir + "/" + kind + i), duration);

                    } catch (Exception e) {}
                }
                currentAnim.setOneShot(once);
                drawableCache.put(kind, currentAnim);
            }
            getImageView().setImageDrawable(currentAnim);
        } else {
            // currentAnim now points at the resource drawable, so stopAnims will stop it on the
            // next load.
            currentAnim = showResourceDrawable(res);
        }
        return currentAnim;
    }

    /**
     * Same file scheme as loadFrames, with a fixed 150 ms per frame, always looping and cached by
     * kind. With no files, nothing is set and the previous backgroundAnim is returned, while
     * stopAnims has already cleared the layout background.
     */
    private AnimationDrawable loadBackgroundFrames(String kind) {
        int duration = 150;
        stopAnims();

        String tmpDir =  cacheDir + "/" + kind;
        File dir = new File(tmpDir);
        if (!dir.exists()) dir = null;

            if (dir != null && dir.listFiles() != null &&  dir.listFiles().length > 0) {
            backgroundAnim = (AnimationDrawable) drawableCache.get(kind);
            if (backgroundAnim == null) {
                backgroundAnim = new AnimationDrawable();
                for (int i = 1; i <= dir.listFiles().length; i++) {
                    try {
                        backgroundAnim.addFrame(Drawable.createFromPath(tmpDir + "/" + kind + i), duration);

                    } catch (Exception e) {
                    }
                }
                backgroundAnim.setOneShot(false);
                drawableCache.put(kind, backgroundAnim);
            }
            backgroundLayout.setBackgroundDrawable(backgroundAnim);
        }
        return backgroundAnim;
    }

    /**
     * Static and set at the end of onCreate, so loaders need some instance to have finished
     * onCreate first; before that, concatenation gives paths starting with the text null.
     */
    static File cacheDir;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState );
        Resources resources = getResources();
        // Read here and logged below; subclasses can read it through the protected field.
        dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.column_width);

        DebugLog.log(" =========== screen ",dimensionPixelSize);

        miniMes = new DisplayMetrics();

        WindowManager mw = getWindowManager();
       // Width and height come in raw pixels of the default display.
       mw.getDefaultDisplay().getMetrics(miniMes);
       screenHeight = miniMes.heightPixels;
       screenWidth = miniMes.widthPixels;

       // Values outside the four SCREENLAYOUT_SIZE cases leave offsetY at its current value unless
       // an exact resolution below matches.
       int layoutSize = PaymentSessionHelper.getScreenSizeLayout(this);
        String msgScreenResize = "SCREENLAYOUT_SIZE="+layoutSize+" height = "+screenHeight+" width = "+screenWidth;
        if (AppConfig.animationsEnabled) {
            Log.i("TAG".getClass().getName().toString(), String.valueOf(msgScreenResize));
        }

        switch(layoutSize) {
            case(Configuration.SCREENLAYOUT_SIZE_SMALL):
                if (AppConfig.animationsEnabled) {
                    Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_SMALL"));
                }
                offsetY = -(screenHeight/7);
                break;
            case(Configuration.SCREENLAYOUT_SIZE_NORMAL):
                if (AppConfig.animationsEnabled) {
                    Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_NORMAL"));
                }
                // Integer division: an 800 px tall normal screen gives -(800/5) = -160.
                offsetY = -(screenHeight/5);
                break;
            case(Configuration.SCREENLAYOUT_SIZE_LARGE):
                if (AppConfig.animationsEnabled) {
                    Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_LARGE"));
                }
                offsetY = -(screenHeight/3);
                break;
            case(Configuration.SCREENLAYOUT_SIZE_XLARGE):
                if (AppConfig.animationsEnabled) {
                    Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_XLARGE"));
                }
                // Half the height less 240 px; a height of 1280 gives -640 + 240 = -400.
                offsetY = -(screenHeight/2)+240;

        }

        // These exact-resolution checks run after the switch and override its result; each needs a
        // distinct height and width pair, so at most one matches.
        if(screenHeight == 480 && screenWidth == 320){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_MANUAL_SMALL"));
            }
                offsetY = -(screenHeight/7);
        }

        if(screenHeight == 320 && screenWidth == 240){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_SIZE_VERY_SMALL"));
            }
            offsetY = -(screenHeight/10);
        }

        if(screenHeight == 2560 && screenWidth == 1600){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_ 2560 x 1600 "));
            }
            offsetY = -(screenHeight/3);
        }

        if(screenHeight == 1280 && screenWidth == 800){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_ 1280 x 800 "));
            }
            // For 1280 x 800: -(1280/4 + 50) = -370.
            offsetY = -((screenHeight/4)+50);
        }

        if(screenHeight == 1824 && screenWidth == 1200){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_ 1824 x 1200 "));
            }
            offsetY = -((screenHeight/4)+50);
        }

        if(screenHeight == 1024 && screenWidth == 600){
            if (AppConfig.animationsEnabled) {
                Log.i("TAG".getClass().getName().toString(), String.valueOf("SCREENLAYOUT_ 1024 x 600 "));
            }
            offsetY = -(screenHeight/5);
        }

        DebugLog.log(" Ukuran DESTY 1", offsetY);

        // Assigned last, so loaders called earlier in onCreate would still see the previous value.
        cacheDir = PaymentSessionHelper.getThemeCacheDir(getApplicationContext());
    }
    /**
     * Loaders call this several times per animation and dereference the result; only startFlyAnim
     * and the detail slide-ins check for null.
     */
    public abstract ImageView getImageView();

    /**
     * Builds a fresh one-shot drawable that is never cached: profilestandby frames 1..N, then
     * N..1, then statusijo frames 1..M, each 20 ms. For example, 3 standby and 2 statusijo files
     * give 1,2,3,3,2,1 and then statusijo 1,2: eight frames, 160 ms in total.
     */
    private AnimationDrawable buildStandbyAnim() {
        stopAnims();
        String tmpDir = cacheDir + "/profilestandby";
        File dir = new File(tmpDir);
        if (!dir.exists()) {
            dir = null;
        }
        if (dir != null && dir.listFiles() != null && dir.listFiles().length > 0) {
            currentAnim = new AnimationDrawable();
                for (int i = 1; i <= dir.listFiles().length; i++) {
                    try {
                        currentAnim.addFrame(Drawable.createFromPath(tmpDir
                                + "/profilestandby" + i), 20);

                        System.out.println("xxx"+tmpDir
                                + "/profilestandby" + i);
                    } catch (Exception e) {
                    }
                }

                // The reverse pass repeats the last standby frame, so the sequence plays back to
                // frame 1 without a jump.
                for (int i = dir.listFiles().length; i > 0; i--) {
                    try {
                        currentAnim.addFrame(Drawable.createFromPath(tmpDir
                                + "/profilestandby" + i), 20);

                        System.out.println("xxx"+tmpDir
                                + "/profilestandby" + i);
                    } catch (Exception e) {
                    }
                }
        } else {
            // The statusijo frames below are then appended to this resource drawable.
            currentAnim = showResourceDrawable(R.drawable.notif_et);
        }
        String tmpDir2 = cacheDir + "/statusijo";
        File dir2 = new File(tmpDir2);
        if (!dir2.exists()) {
            dir2 = null;
        }
        if (dir2 != null && dir2.listFiles() != null && dir2.listFiles().length>0) {

                for (int i = 1; i <=dir2.listFiles().length; i++) {
                    try {
                        currentAnim.addFrame(Drawable.createFromPath(tmpDir2
                                + "/statusijo" + i), 20);
                        System.out.println("xxx"+tmpDir2
                                + "/statusijo" + i);
                    } catch (Exception e) {
                    }
                }

            // Set once after both passes, so the whole sequence ends on the last statusijo frame.
            currentAnim.setOneShot(true);
            getImageView().setImageDrawable(currentAnim);
        } else {
            // Without statusijo files, everything built above is discarded in favour of the
            // notif_et resource drawable.
            currentAnim = showResourceDrawable(R.drawable.notif_et);
        }
        return currentAnim;
    }

    /**
     * Stops but keeps both drawables, so cached entries stay reusable; only backgroundLayout loses
     * its drawable, while the image view keeps its own until a caller replaces it.
     */
    private void stopAnims() {
        System.gc();
        if (currentAnim != null)
            currentAnim.stop();
        if (backgroundAnim != null)
            backgroundAnim.stop();
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundDrawable(null);
        }
    }

}
