/*
 * Converts a WakeLockEvent to and from an Android Parcel using a tagged, field-numbered layout.
 * writeWakeLockEvent writes an object header whose length is filled in after the fields, then the
 * primitive fields as a header int followed by the value, with the list field given its own
 * back-patched length. createFromParcel walks the same layout up to the object's end position,
 * dispatching on each header's low 16 bits and skipping unknown numbers, then builds the event,
 * using zero or null for absent fields. Field numbers on the two sides must stay in step.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw Parcelable.Creator, so newArray and createFromParcel are typed with Object.
 */
public final class WakeLockEventCreator implements Parcelable.Creator {

    public static void writeWakeLockEvent(WakeLockEvent wakeLockEvent, Parcel parcel) {
        // Object header with a size placeholder, patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // Position just after the length placeholder; the final patch writes at this minus 4 and
        // measures the length from here.
        int dataStartPos = parcel.dataPosition();

        int versionCode = wakeLockEvent.versionCode;
        // Each header before a value must carry in its low 16 bits the field number that
        // createFromParcel switches on for that value, here case 1.
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);

        long timeMillis = wakeLockEvent.timeMillis;
        parcel.writeInt(524290);
        parcel.writeLong(timeMillis);

        // String fields take their field number directly; 4, 10, 12, 13 and 17 match the reader's
        // string cases.
        ParcelUtils.writeString(parcel, 4, wakeLockEvent.wakeLockName);

        int wakeLockType = wakeLockEvent.wakeLockType;
        parcel.writeInt(262149);
        parcel.writeInt(wakeLockType);

        List<String> callingPackages = wakeLockEvent.callingPackages;
        // A null list writes no field at all, and the reader then leaves callingPackages at its
        // null default.
        if (callingPackages != null) {
            // This header is followed by a separate length int, written as 0 now and overwritten
            // once the list's byte size is known.
            parcel.writeInt(-65530);
            parcel.writeInt(0);
            int listDataPos = parcel.dataPosition();
            parcel.writeStringList(callingPackages);
            int endPos = parcel.dataPosition();
            // listDataPos - 4 is that placeholder; if the list spans positions 120 to 160, 40 is
            // written there, then the position returns to 160 so later fields are not written over
            // the list.
            parcel.setDataPosition(listDataPos - 4);
            parcel.writeInt(endPos - listDataPos);
            parcel.setDataPosition(endPos);
        }

        long elapsedRealtime = wakeLockEvent.elapsedRealtime;
        parcel.writeInt(524296);
        parcel.writeLong(elapsedRealtime);

        ParcelUtils.writeString(parcel, 10, wakeLockEvent.secondaryWakeLockName);

        int eventType = wakeLockEvent.eventType;
        parcel.writeInt(262155);
        parcel.writeInt(eventType);

        ParcelUtils.writeString(parcel, 12, wakeLockEvent.eventKey);
        ParcelUtils.writeString(parcel, 13, wakeLockEvent.hostPackage);

        int deviceState = wakeLockEvent.deviceState;
        parcel.writeInt(262158);
        parcel.writeInt(deviceState);

        float beginPowerPercentage = wakeLockEvent.beginPowerPercentage;
        parcel.writeInt(262159);
        parcel.writeFloat(beginPowerPercentage);

        long timeout = wakeLockEvent.timeout;
        parcel.writeInt(524304);
        parcel.writeLong(timeout);

        ParcelUtils.writeString(parcel, 17, wakeLockEvent.codePackage);

        // Backfills the object length the same way: with fields from 8 to 200, 192 goes into the
        // placeholder at 4, and that length bounds the reader's loop.
        int dataEndPos = parcel.dataPosition();
        parcel.setDataPosition(dataStartPos - 4);
        parcel.writeInt(dataEndPos - dataStartPos);
        parcel.setDataPosition(dataEndPos);
    }

    @Override
    public final Object[] newArray(int size) {
        // Element type is WakeLockEvent even though the declared return is Object[].
        return new WakeLockEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // endPosition bounds the field loop; everything before it belongs to this object.
        int endPosition = ParcelReader.readHeader(parcel);
        // Locals start at zero or null so any field absent from the parcel reaches the constructor
        // with that default.
        int versionCode = 0;
        long timeMillis = 0L;
        int wakeLockType = 0;
        String wakeLockName = null;
        int deviceState = 0;
        ArrayList<String> callingPackages = null;
        String secondaryWakeLockName = null;
        long elapsedRealtime = 0L;
        int eventType = 0;
        String eventKey = null;
        String hostPackage = null;
        float beginPowerPercentage = 0.0F;
        long timeout = 0L;
        String codePackage = null;

        while (parcel.dataPosition() < endPosition) {
            int header = parcel.readInt();
            // Only the low 16 bits select the field; the upper bits are left to the size handling
            // in each case.
            switch (header & 0xFFFF) {
                case 1:
                    // Expected width is 32 / 8 = 4 bytes for an int; long fields pass 8 and the
                    // float 4.
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    timeMillis = parcel.readLong();
                    break;
                case 4:
                    wakeLockName = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    wakeLockType = parcel.readInt();
                    break;
                case 6:
                    // Size is in the upper 16 bits unless they are all set, then it follows as an int
                    int listSize = ((header & 0xFFFF0000) != 0xFFFF0000) ?
                        header >> 16 & 0xFFFF : parcel.readInt();
                    int listStart = parcel.dataPosition();
                    // A zero size leaves callingPackages null and reads nothing. Otherwise the
                    // position is reset to listStart + listSize, such as 200 + 40 = 240, so the
                    // next header is read at the field's end whatever createStringArrayList
                    // consumed.
                    if (listSize == 0) {
                        callingPackages = null;
                    } else {
                        callingPackages = parcel.createStringArrayList();
                        parcel.setDataPosition(listStart + listSize);
                    }
                    break;
                case 8:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    elapsedRealtime = parcel.readLong();
                    break;
                case 10:
                    secondaryWakeLockName = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    eventType = parcel.readInt();
                    break;
                case 12:
                    eventKey = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    hostPackage = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    ParcelReader.ensureSize(parcel, header, Integer.SIZE / Byte.SIZE);
                    deviceState = parcel.readInt();
                    break;
                case 15:
                    ParcelReader.ensureSize(parcel, header, Float.SIZE / Byte.SIZE);
                    beginPowerPercentage = parcel.readFloat();
                    break;
                case 16:
                    ParcelReader.ensureSize(parcel, header, Long.SIZE / Byte.SIZE);
                    timeout = parcel.readLong();
                    break;
                case 17:
                    codePackage = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown field numbers are passed over rather than failing, so a parcel
                    // carrying extra fields still decodes.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        // Ending anywhere other than exactly at endPosition means some read went past the object's
        // bounds.
        if (parcel.dataPosition() != endPosition) {
            throw new ParcelReader.ParcelOverreadException(
                "Overread allowed size end=" + endPosition,
                parcel);
        }

        // Argument order differs from field-number order, with eventType third and wakeLockName
        // fourth; several arguments share a type, so a swap would still compile but put values in
        // the wrong fields.
        return new WakeLockEvent(
            versionCode, timeMillis, eventType, wakeLockName, wakeLockType,
            callingPackages, eventKey, elapsedRealtime, deviceState, secondaryWakeLockName,
            hostPackage, beginPowerPercentage, timeout, codePackage);
    }

}
