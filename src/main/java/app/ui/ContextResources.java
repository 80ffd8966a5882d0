/*
 * A Resources object that shares the assets, display metrics and configuration of an existing
 * Resources, but sends drawable lookups through DrawableInflater while its context is still alive.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class ContextResources extends Resources {
	
   
    /**
     * Weak so this object does not keep the context from being collected; once it is collected,
     * getDrawable falls back to the plain lookup.
     */
    private final WeakReference<Context> contextRef;

    /**
     * True only when BuildHelper.isVectorEnabled() holds and the SDK is 20 or lower.
     */
    public static boolean shouldUseVectorDrawables() {
    	boolean ret=false;
    	if ((BuildHelper.isVectorEnabled() )
                && (Build.VERSION.SDK_INT <= 20)) {
        	ret=true;
        }
       	return ret ;
    }

    public ContextResources(final ContextHolder contextHolder, final Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.contextRef = new WeakReference<Context>(contextHolder);
    }
    
    @Override
    public final Drawable getDrawable(final int n) { 
        final Context context = this.contextRef.get();
        Drawable ret;
        if (context != null) {
            ret = DrawableInflater.getInstance().loadDrawable(context, this, n);
           
        }
        else {
            ret= super.getDrawable(n);
        }
        return ret ;
    }
    
    final Drawable superGetDrawable(final int n) {
        return super.getDrawable(n);
    }
}
