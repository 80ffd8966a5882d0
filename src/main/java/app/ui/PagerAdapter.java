/*
 * The contract a pager uses to create, identify and remove page views by position. Changes are
 * announced through a shared observable, not through listener methods on the adapter.
 */
package app.ui;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

/**
 * The slider's page adapter: makes and drops the page views of a pager and tells observers (dataSetObservable)
 * when its pages change.
 */
public abstract class PagerAdapter {
    /**
     * Observers register on this object directly. Because the field is final, every observer stays
     * attached to the same instance.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /** Position of a page view, or -2 when the view is no longer one of the pages. */
    public abstract int getItemPosition(View object);

    /** Number of pages. */
    public abstract int getCount();

    /** Whether the view is the page object. */
    public abstract boolean isViewFromObject(View view, View object);

    /** Removes a page view from the container. */
    public abstract void destroyItem(ViewGroup container, View object);

    /** Makes the page view of a position and adds it to the container. */
    public abstract View instantiateItem(ViewGroup container, int position);
}
