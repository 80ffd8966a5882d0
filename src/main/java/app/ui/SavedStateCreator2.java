/*
 * Parcelable creator that rebuilds NestedScrollView.SavedState from a parcel and allocates typed
 * arrays of it.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;

public final class SavedStateCreator2 implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new NestedScrollView.SavedState[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new NestedScrollView.SavedState(parcel);
    }
}
