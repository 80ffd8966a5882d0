/*
 * Reads action-bar settings from the app's resources and theme: whether tabs are embedded, which
 * depends on the app's target SDK level, and the bar height, which is capped when tabs are not
 * embedded. Both methods need the context field set, and the no-argument constructor leaves it
 * null.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import com.talvarel.bima.tablet.R;

public final class ActionBarConfig {
	
	public Context context;
	
	public ActionBarConfig(Context c) {
		context = c;
	}
	
	public final boolean shouldEmbedTabs() {
		return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.JELLY_BEAN
                ? context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)
                : context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb);
	}
	
	public final int getActionBarHeight() {
		
		int height = 0;
		
		TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionBar,
                R.attr.actionBarStyle, 0);
        height = a.getLayoutDimension(R.styleable.ActionBar_height, 0);

        final Resources res = context.getResources();

        if (!shouldEmbedTabs()) {
            // For example, a themed height of 64 against a limit of 48 gives 48.
            height = Math.min(height, res.getDimensionPixelSize(
            		R.dimen.abc_action_bar_stacked_max_height));
        }

        a.recycle();
        
        return height;
		
	}

	public ActionBarConfig() {
	}
}
