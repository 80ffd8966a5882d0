/*
 * Parcel creator that rebuilds ViewPagerEx.SavedState from a parcel with the given class loader
 * and makes arrays of that type.
 */
package app.ui;

import android.os.Parcel;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

public final class SavedStateCreator implements ParcelCreator {
        @Override
        public final Object createFromParcel(Parcel in, ClassLoader loader) {
            return new ViewPagerEx.SavedState(in, loader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ViewPagerEx.SavedState[size];
        }
    }
