/*
 * Builds a T from a Parcel using a given class loader, and makes T arrays of a requested length.
 */
package app.ui;

import android.os.Parcel;

public interface ParcelCreator<T> {
    T createFromParcel(Parcel parcel, ClassLoader classLoader);

    T[] newArray(int i);
}
