package app.ui;

import android.graphics.Outline;

class  OutlineDelegate extends DualDrawable {
    public OutlineDelegate(BackgroundContainer backgroundContainer) {
        super(backgroundContainer);
    }

    @Override
    public void getOutline(Outline outline) {
        // Only the background currently in use provides the outline
        if (container.useAlternate) {
            // When the alternate is selected but null, the outline is left unchanged; it never
            // falls back to the main background.
            if (container.alternateBackground != null) {
                container.alternateBackground.getOutline(outline);
                return;
            }
        } else if (container.background != null) {
            container.background.getOutline(outline);
        }
    }
}
