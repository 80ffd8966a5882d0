/*
 * Forwards both change and invalidation of the slider's data to the indicator's populate, so the
 * dots follow the current page count.
 */
package app.ui;

import android.database.DataSetObserver;

/** Rebuilds the indicator's dots when the slider's pages change. */
public final class DataObserver extends DataSetObserver {
    private final PagerIndicator indicator;

    public DataObserver(PagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.populate();
    }

    @Override
    public void onInvalidated() {
        indicator.populate();
    }
}
