/*
 * Writes and reads a ConnectionResult in a parcel layout where each field is tagged. Writing puts
 * out a header and an empty size slot, then four numbered fields, and last fills in the size.
 * Reading gets the end position from the header and loops over the tagged fields. It switches on
 * the low 16 bits of each field header and skips ids it does not know, so extra or reordered
 * fields do no harm. Reading must stop exactly at the end position or it throws.
 */
package app.ui;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {

    public static void writeToParcel(ConnectionResult connectionresult, Parcel parcel, int i) {
        parcel.writeInt(-45243);
        // Placeholder for the object size, patched once all fields are written.
        parcel.writeInt(0);
        int pos = parcel.dataPosition();
        int i1 = connectionresult.versionCode;

        // The low 16 bits of 262145 and 262146 are the field ids 1 and 2 that createFromParcel
        // switches on.
        parcel.writeInt(262145);
        parcel.writeInt(i1);

        i1 = connectionresult.errorCode;

        parcel.writeInt(262146);
        parcel.writeInt(i1);

        ParcelUtils.writeParcelable(parcel, 3, connectionresult.resolution, i);

        ParcelUtils.writeString(parcel, 4, connectionresult.errorMessage);

        i1 = parcel.dataPosition();
        i = i1 - pos;

        // This steps back onto the 4-byte size slot just before pos. The stored size leaves out
        // the slot itself: fields written from position 8 to 40 store 32. The cursor then goes
        // back to the end so later writes append.
        parcel.setDataPosition(pos - 4);

        parcel.writeInt(i);
        parcel.setDataPosition(i1);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's fields end. The defaults below
        // remain when a field is absent.
        int endPosition = ParcelReader.readHeader(parcel);
        PendingIntent resolution = null;
        String errorMessage = null;
        int errorCode = 0;
        int versionCode = 0;

        do {

            if (parcel.dataPosition() >= endPosition) {
                break;
            }

            int header = parcel.readInt();

            switch (header & 0xffff) {
                case 1:
                    ParcelReader.ensureSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;

                case 2:
                    ParcelReader.ensureSize(parcel, header, 4);
                    errorCode = parcel.readInt();
                    break;

                case 3:
                        resolution = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);

                    break;

                case 4:
                    errorMessage = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }

        } while (true);

        // The loop stops at the first position at or past the end, so any field read that ran past
        // the end leads here and the object is refused.
        if (parcel.dataPosition() != endPosition) {
            throw new ParcelReader.ParcelOverreadException((new StringBuilder(37)).
                 append("Overread allowed size end=").append(endPosition).toString(), parcel);
        }

        return new ConnectionResult(versionCode, errorCode, resolution, errorMessage);
    }
}
