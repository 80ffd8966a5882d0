/*
 * Writes and reads a Status in the same length-prefixed, tagged-field parcel layout, carrying a
 * status code, a message, a resolution PendingIntent and a version code. The reader accepts tags
 * 1, 2, 3 and 1000 in any order. Any field that is missing stays at 0 or null.
 */
package app.ui;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusParcelCreator implements Parcelable.Creator
{
	
	public static void writeToParcel(final Status status, final Parcel parcel, final int n) {
        // object header; the length placeholder is patched once the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        final int dataPosition = parcel.dataPosition();
        final int statusCode = status.statusCode;
        parcel.writeInt(262145);
        parcel.writeInt(statusCode);
        ParcelUtils.writeString(parcel, 2, status.statusMessage);
        // n is passed through as the parcelable write flags for the resolution.
        ParcelUtils.writeParcelable(parcel, 3, status.resolution, n);
        final int versionCode = status.versionCode;
        parcel.writeInt(263144);
        parcel.writeInt(versionCode);
        // Back-fills the placeholder with the byte count written since it, then seeks back to the
        // end so the next write follows this object.
        final int dataPosition2 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(dataPosition2 - dataPosition);
        parcel.setDataPosition(dataPosition2);
    }

	@Override
	public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            int dataPosition = 0;
            Label_0076: {
                // The tag is the low 16 bits. Unknown tags are skipped by the size in the high 16
                // bits, or by the next int when those bits are all ones.
                switch (0xFFFF & header) {
                    default: {
                        if ((0xFFFF0000 & header) != 0xFFFF0000) {
                            dataPosition = (0xFFFF & header >> 16);
                            break Label_0076;
                        }
                        dataPosition = parcel.readInt();
                        break Label_0076;
                    }
                    case 1: {
                        ParcelReader.ensureSize(parcel, header, 4);
                        statusCode = parcel.readInt();
                        continue;
                    }
                    case 2: {
                        statusMessage = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    case 3: {
                        pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        continue;
                    }
                    case 1000: {
                        ParcelReader.ensureSize(parcel, header, 4);
                        versionCode = parcel.readInt();
                        continue;
                    }
                }
            }
            parcel.setDataPosition(parcel.dataPosition() + dataPosition);
        }
        // Ending past end means a field size disagreed with the header's length, so the parse is
        // rejected rather than returning a partial Status.
        if (parcel.dataPosition() != end) {
            final StringBuilder sb = new StringBuilder(37);
            sb.append("Overread allowed size end=");
            sb.append(end);
            throw new ParcelReader.ParcelOverreadException(sb.toString(), parcel);
        }
        return new Status(versionCode, statusCode, statusMessage, pendingIntent);
    }

	@Override
	public final Object[] newArray(final int n) {
       return new Status[n];
    }
}
