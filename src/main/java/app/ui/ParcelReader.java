/*
 * Every reader takes the int header the caller has already read, works out the field size from it,
 * and then checks or consumes exactly that field. Most readers return null for a size of 0. Those
 * whose value has its own reader then jump to the field's end, so the next header is read at the
 * right place even when the value used fewer bytes. Any mismatch raises ParcelOverreadException
 * with the current position and total size.
 */
package app.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the tagged-field parcels the creators write: an object header (field id 20293, size as a
 * following int), then fields whose int header holds the id in its low 16 bits and the size in its
 * high 16 bits, or 0xFFFF there and the size in the next int.
 */
public final class ParcelReader {

    public static final class ParcelOverreadException extends RuntimeException {
        public ParcelOverreadException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /**
     * In the short form the high 16 bits are the size: header 0x00080003 gives size 8 for field 3.
     * When those bits are all ones the size is the next int, and this call consumes it.
     */
    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >> 16 & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header and returns the offset where the object's fields end. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // Taken after readSize, so in the long form the object starts after the size int.
        int start = parcel.dataPosition();
        // The id is checked only after the size was read, so a wrong header has already moved the
        // position.
        if ((header & 0xFFFF) != 20293) {
            throw new ParcelOverreadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches an int overflow from a huge size; an end past dataSize means the
        // object would run off the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelOverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * Checks the size only; the value is left for the caller to read.
     */
    public static void ensureSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelOverreadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the value without interpreting it.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A size of 0 means no value was written, and the position already sits at the field's
        // end.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // The position is set from the declared size, not from what readString consumed.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Integer readInteger(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        // Any size other than 0 or 4 is rejected. Unlike the other readers, this one reads the int
        // directly and does not reposition.
        if (size != 4) {
            throw new ParcelOverreadException("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt();
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the current position, and whatever it consumes, the position is
        // then set to the field's end.
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // As with the array form, a size of 0 gives null, not an empty list.
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }
}
