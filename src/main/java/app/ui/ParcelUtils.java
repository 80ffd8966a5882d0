/*
 * Every writer follows the same three steps. begin writes the field header and a zero size, the
 * value is written with the platform's own Parcel method, and finish goes back to overwrite the
 * zero with the byte count. Because the long header form is always used, sizes are never limited
 * to 16 bits. isSpecialDevice is a separate device check.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the variable-size fields of the tagged-field parcels ParcelReader reads: a header of
 * 0xFFFF0000 | id, a size placeholder patched once the value is written, then the value. Null
 * values are left out, so the reader keeps its default.
 */
public final class ParcelUtils {

    private static int begin(Parcel parcel, int id) {
        // 0xFFFF in the high bits tells ParcelReader.readSize to take the size from the next int.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // Returns the position just after the placeholder, which is where the value starts and the
        // point finish measures from.
        return parcel.dataPosition();
    }

    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder is the int just before start. Example: with start 100 and the value
        // written up to 112, 12 is written at offset 96 and the position returns to 112 so later
        // writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null field is left out of the parcel entirely, so the reader never sees its id.
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(value);
        finish(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(value);
        finish(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeTypedArray(value, flags);
        finish(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value) {
        if (value == null) {
            return;
        }
        int start = begin(parcel, id);
        parcel.writeTypedList(value);
        finish(parcel, start);
    }

    /** A watch: Play services can't be updated from the store there. */
    public static boolean isSpecialDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
