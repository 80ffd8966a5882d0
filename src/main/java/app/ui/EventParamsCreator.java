package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.EventParams;

public final class EventParamsCreator implements Parcelable.Creator {

    /**
     * Writes the event params to the parcel, preceded by a size header.
     *
     * @param eventParams The event params to write.
     * @param parcel The parcel to which the event params are written.
     */
    public static void writeToParcel(EventParams eventParams, Parcel parcel) {
        // The header is followed by a 0 placeholder. The payload size is patched into that
        // placeholder after the fields are written.
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int eventParamsSizeIndex = parcel.dataPosition();
        int versionCode = eventParams.versionCode;
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        ParcelUtils.writeBundle(parcel, 2, new Bundle(eventParams.params));
        // Go back and fill in the size placeholder written after the header.
        int endPosition = parcel.dataPosition();
        int size = endPosition - eventParamsSizeIndex;
        // The size counts only the bytes after the placeholder. If the placeholder ends at 8 and
        // the fields end at 40, 32 is written at 4.
        parcel.setDataPosition(eventParamsSizeIndex - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        Bundle extras = null;
        // Fields may arrive in any order, and absent ones keep 0 or null.
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int dataPosition = parcel.readInt();
            switch (dataPosition & 65535) {
                case 1:
                    ParcelReader.ensureSize(parcel, dataPosition, 4);
                    version = parcel.readInt();
                    break;
                case 2:
                    extras = ParcelReader.readBundle(parcel, dataPosition);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields don't break reading.
                    ParcelReader.skipField(parcel, dataPosition);
                    break;
            }
        }
        // Ending past end means a field overran the declared size.
        if (parcel.dataPosition() == end) {
            return new EventParams(version, extras);
        }
        throw new ParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
