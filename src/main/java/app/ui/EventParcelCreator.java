/*
 * Converts EventParcel objects to and from a Parcel as tagged fields. writeToParcel writes a
 * header and a size placeholder, then version, name, params, origin and timestamp, and finally
 * seeks back to patch the placeholder with the byte count written after it. createFromParcel reads
 * the header to get the end position, dispatches each field by its tag, skips unknown tags, and
 * rejects the parcel if reading passes that end.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.EventParams;
import com.google.android.gms.measurement.internal.EventParcel;

public final class EventParcelCreator implements Parcelable.Creator {

    /**
     * Writes the event to the parcel, preceded by a size header.
     *
     * @param eventParcel The event to write.
     * @param parcel The parcel to which the event is written.
     * @param i The flags passed on when writing the event params.
     */
    public static void writeToParcel(EventParcel eventParcel, Parcel parcel, int i) {
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // Position just past the placeholder, so the size later written excludes the header and
        // the placeholder itself.
        int eventsSizeIndex = parcel.dataPosition();
        int versionCode = eventParcel.versionCode;
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        ParcelUtils.writeString(parcel, 2, eventParcel.name);
        ParcelUtils.writeParcelable(parcel, 3, eventParcel.params, i);
        ParcelUtils.writeString(parcel, 4, eventParcel.origin);
        long j = eventParcel.timestamp;
        parcel.writeInt(524293);
        parcel.writeLong(j);
        // Go back and fill in the size placeholder written after the header.
        int endPosition = parcel.dataPosition();
        int size = endPosition - eventsSizeIndex;
        // Stepping back 4 lands on the int placeholder; the position is then restored to the end
        // so later writes append rather than overwrite.
        parcel.setDataPosition(eventsSizeIndex - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long creationTimestamp = 0;
        String name = null;
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        EventParams params = null;
        String origin = null;
        while (parcel.dataPosition() < end) {
            int dataPosition = parcel.readInt();
            // Only the low 16 bits select the field; an unknown tag is skipped by its recorded
            // size, so extra fields do not break reading.
            switch (dataPosition & 65535) {
                case 1:
                    ParcelReader.ensureSize(parcel, dataPosition, 4);
                    version = parcel.readInt();
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, dataPosition);
                    break;
                case 3:
                    params = ParcelReader.readParcelable(parcel, dataPosition, EventParams.CREATOR);
                    break;
                case 4:
                    origin = ParcelReader.readString(parcel, dataPosition);
                    break;
                case 5:
                    ParcelReader.ensureSize(parcel, dataPosition, 8);
                    creationTimestamp = parcel.readLong();
                    break;
                default:
                    ParcelReader.skipField(parcel, dataPosition);
                    break;
            }
        }
        // Stopping exactly on end is accepted; fields absent from the parcel keep their defaults,
        // such as a null name or a zero timestamp.
        if (parcel.dataPosition() == end) {
            return new EventParcel(version, name, params, origin, creationTimestamp);
        }
        throw new ParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }
}
