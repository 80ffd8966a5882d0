package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads a WakeLockEvent as a size-prefixed block of tagged fields. Each field header is
 * one int, with the field id in the low 16 bits and the byte size in the high 16 bits. The writer
 * and the switch in createFromParcel must agree on every id.
 */
public final class WakeLockEventCreator implements Parcelable.Creator {

    public static void writeWakeLockEvent(WakeLockEvent wakeLockEvent, Parcel parcel) {
        // Object header with a size placeholder, patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // This position is taken after the zero placeholder, so dataStartPos - 4 is where the size
        // gets patched at the end.
        int dataStartPos = parcel.dataPosition();

        int timeMillis = wakeLockEvent.versionCode;
        // 262145 is 0x00040001, which is size 4 and field 1. The other headers follow the same
        // pattern, e.g. 524290 is 0x00080002 for the 8-byte field 2.
        parcel.writeInt(262145);
        parcel.writeInt(timeMillis);

        long relTime = wakeLockEvent.timeMillis;
        parcel.writeInt(524290);
        parcel.writeLong(relTime);

        ParcelUtils.writeString(parcel, 4, wakeLockEvent.wakeLockName);

        int wakeLockId = wakeLockEvent.wakeLockType;
        parcel.writeInt(262149);
        parcel.writeInt(wakeLockId);

        List<String> ownerNames = wakeLockEvent.callingPackages;
        // A null list is left out entirely, and the reader then keeps its default of null.
        if (ownerNames != null) {
            // -65530 is 0xFFFF0006, which is field 6 with all high bits set. The real size follows
            // as the next int because the list's byte length is only known after writing.
            parcel.writeInt(-65530);
            parcel.writeInt(0);
            int listDataPos = parcel.dataPosition();
            parcel.writeStringList(ownerNames);
            int endPos = parcel.dataPosition();
            // This steps back over the zero written above, stores the list's byte length there,
            // then returns to the end.
            parcel.setDataPosition(listDataPos - 4);
            parcel.writeInt(endPos - listDataPos);
            parcel.setDataPosition(endPos);
        }

        long extra = wakeLockEvent.elapsedRealtime;
        parcel.writeInt(524296);
        parcel.writeLong(extra);

        ParcelUtils.writeString(parcel, 10, wakeLockEvent.secondaryWakeLockName);

        int eventType = wakeLockEvent.eventType;
        parcel.writeInt(262155);
        parcel.writeInt(eventType);

        ParcelUtils.writeString(parcel, 12, wakeLockEvent.eventKey);
        ParcelUtils.writeString(parcel, 13, wakeLockEvent.hostPackage);

        int timeout = wakeLockEvent.deviceState;
        parcel.writeInt(262158);
        parcel.writeInt(timeout);

        float percentage = wakeLockEvent.beginPowerPercentage;
        parcel.writeInt(262159);
        parcel.writeFloat(percentage);

        long wakeTime = wakeLockEvent.timeout;
        parcel.writeInt(524304);
        parcel.writeLong(wakeTime);

        ParcelUtils.writeString(parcel, 17, wakeLockEvent.codePackage);

        int dataEndPos = parcel.dataPosition();
        // This patches the block size. If the fields took 120 bytes, the placeholder becomes 120.
        parcel.setDataPosition(dataStartPos - 4);
        parcel.writeInt(dataEndPos - dataStartPos);
        parcel.setDataPosition(dataEndPos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WakeLockEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readHeader(parcel);
        int timeMillis = 0;
        long relTime = 0L;
        int logCode = 0;
        String appId = null;
        int eventTypeLabel = 0;
        ArrayList<String> ownerNames = null;
        String tagName = null;
        long extra = 0L;
        int eventType = 0;
        String appCode = null;
        String appName = null;
        float percentage = 0.0F;
        long wakeTime = 0L;
        String userRef = null;

        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // Only the low 16 bits choose the field.
            switch (header & 0xFFFF) {
                case 1:
                    // Integer.SIZE / Byte.SIZE is 4, Long gives 8 and Float gives 4. These match
                    // the sizes in the writer's headers.
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    timeMillis = parcel.readInt();
                    break;
                case 2:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    relTime = parcel.readLong();
                    break;
                case 4:
                    appId = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    logCode = parcel.readInt();
                    break;
                // In the size expression, >> binds tighter than &, and the 0xFFFF mask drops the
                // sign bits that >> copies in.
                case 6:
                    // Size is in the upper 16 bits unless they are all set, then it follows as an int
                    int listSize = ((header & 0xFFFF0000) != 0xFFFF0000) ?
                        header >> 16 & 0xFFFF : parcel.readInt();
                    int listStart = parcel.dataPosition();
                    if (listSize == 0) {
                        ownerNames = null;
                    } else {
                        ownerNames = parcel.createStringArrayList();
                        // This jumps to the declared end, so the next header is read from the
                        // right place whatever the list consumed.
                        parcel.setDataPosition(listStart + listSize);
                    }
                    break;
                case 8:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    extra = parcel.readLong();
                    break;
                case 10:
                    tagName = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    eventType = parcel.readInt();
                    break;
                case 12:
                    appCode = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    appName = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    eventTypeLabel = parcel.readInt();
                    break;
                case 15:
                    ParcelReader.ensureSize(parcel, header, Float.SIZE / Byte.SIZE);
                    percentage = parcel.readFloat();
                    break;
                case 16:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    wakeTime = parcel.readLong();
                    break;
                case 17:
                    userRef = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Ids without a case are skipped by their size, so unknown fields do not stop
                    // the read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        // Reading must stop exactly at the block end.
        if (parcel.dataPosition() != endPosition) {
            throw new ParcelReader.ParcelOverreadException(
                "Overread allowed size end=" + endPosition,
                parcel);
        }

        return new WakeLockEvent(
            timeMillis, relTime, eventType, appId, logCode,
            ownerNames, appCode, extra, eventTypeLabel, tagName,
            appName, percentage, wakeTime, userRef);
    }

}
