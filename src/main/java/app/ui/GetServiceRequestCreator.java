/*
 * Writes and rebuilds GetServiceRequest objects in a tagged-field parcel layout. Each object has a
 * header with a body length, and each field has a header int whose low 16 bits are the field id.
 * writeToParcel writes fields 1 to 9 in order and fills in the length afterwards. createFromParcel
 * reads tagged fields in any order until the recorded end, skipping ids it does not know.
 */
package app.ui;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator
{
    public static void writeToParcel(final GetServiceRequest request, final Parcel parcel, final int flags) {
        // Object header: magic id followed by a length that is patched in at the end
        parcel.writeInt(-45243);
        // Placeholder length, overwritten at the end once the body size is known.
        parcel.writeInt(0);
        // Body start; the length slot is the 4 bytes just before this position.
        final int start = parcel.dataPosition();
        final int version = request.versionCode;
        // 262145 is 0x40001: the low 16 bits give 1, the id that createFromParcel matches, and the
        // high 16 bits give 4, the byte size its ensureSize call checks.
        parcel.writeInt(262145);
        parcel.writeInt(version);
        final int serviceId = request.serviceId;
        parcel.writeInt(262146);
        parcel.writeInt(serviceId);
        final int clientVersion = request.clientVersion;
        parcel.writeInt(262147);
        parcel.writeInt(clientVersion);
        ParcelUtils.writeString(parcel, 4, request.packageName);
        ParcelUtils.writeBinder(parcel, 5, request.accountAccessor);
        ParcelUtils.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelUtils.writeBundle(parcel, 7, request.extras);
        ParcelUtils.writeParcelable(parcel, 8, request.account, flags);
        final long longValue = request.clientRequestedFeatures;
        // 524297 is 0x80009: field id 9 with an 8-byte size, matching the long read back in case
        // 9.
        parcel.writeInt(524297);
        parcel.writeLong(longValue);
        final int end = parcel.dataPosition();
        // Seek back to the placeholder and store the body size, then restore the position so later
        // writes follow the object. For example, a body running from position 8 to 108 stores 100
        // at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new GetServiceRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // readHeader returns the absolute position where this object's body ends; the loop
        // consumes fields until it reaches it.
        final int end = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults of zero or null.
        long longValue = 0L;
        Account account = null;
        Bundle bundle = null;
        Scope[] array = null;
        IBinder binder = null;
        String packageName = null;
        int clientVersion = 0;
        int serviceId = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Only the low 16 bits select the field; the full header is passed on to the reader
            // helpers for size handling.
            switch (0xFFFF & header) {
                case 1: {
                    ParcelReader.ensureSize(parcel, header, 4);
                    version = parcel.readInt();
                    break;
                }
                case 2: {
                    ParcelReader.ensureSize(parcel, header, 4);
                    serviceId = parcel.readInt();
                    break;
                }
                case 3: {
                    ParcelReader.ensureSize(parcel, header, 4);
                    clientVersion = parcel.readInt();
                    break;
                }
                case 4: {
                    packageName = ParcelReader.readString(parcel, header);
                    break;
                }
                case 5: {
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                }
                case 6: {
                    array = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    break;
                }
                case 7: {
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                }
                case 8: {
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                }
                case 9: {
                    ParcelReader.ensureSize(parcel, header, 8);
                    longValue = parcel.readLong();
                    break;
                }
                // Unknown field ids are skipped, so parcels carrying extra fields still parse.
                default: {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }
        // The loop exits once the position is at or past end, so a position beyond end means a
        // field read past the object and is rejected.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
        return new GetServiceRequest(version, serviceId, clientVersion, packageName, binder, array, bundle, account, longValue);
    }
}
