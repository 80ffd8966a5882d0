/*
 * Drawable whose content lives in a shared DrawableHost: draw reads the host's fields on each
 * call, so changes to the host show on the next redraw without rebuilding this object.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class DualDrawable extends Drawable {
    public DualDrawable(DrawableHost drawableHost) {
        host = drawableHost;
    }

    final DrawableHost host;

    @Override
    public void draw(Canvas canvas) {
        // In single mode only singleDrawable is drawn; otherwise firstDrawable is drawn and
        // secondDrawable is layered over it only while showSecond is set.
        if (host.useSingle) {
            if (host.singleDrawable != null) {
                host.singleDrawable.draw(canvas);
            }
        } else {
            if (host.firstDrawable != null) {
                host.firstDrawable.draw(canvas);
            }
            if (host.secondDrawable != null && host.showSecond) {
                host.secondDrawable.draw(canvas);
            }
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
