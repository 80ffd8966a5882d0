/*
 * Supplies an outline from whichever drawable the host currently shows.
 */
package app.ui;

import android.graphics.Outline;

class  OutlineDelegate extends DualDrawable {
    public OutlineDelegate(DrawableHost backgroundContainer) {
        super(backgroundContainer);
    }

    @Override
    public void getOutline(Outline outline) {
        // Only the background currently in use provides the outline
        if (host.useSingle) {
            // With useSingle set and no single drawable, the outline is left untouched rather than
            // falling back to firstDrawable.
            if (host.singleDrawable != null) {
                host.singleDrawable.getOutline(outline);
                return;
            }
        } else if (host.firstDrawable != null) {
            host.firstDrawable.getOutline(outline);
        }
    }
}
