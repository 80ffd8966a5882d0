/*
 * Writes and reads AuthAccountRequest objects in a tagged-field Parcel layout. The layout is an
 * object header with a length word, followed by fields that each start with a header int whose low
 * 16 bits give the field id. writeToParcel writes fields 1 to 5 and then patches in the length.
 * createFromParcel reads headers until that length is used up, dispatching on the id and skipping
 * ids it does not know.
 */
package app.ui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;


public final class AuthAccountRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(AuthAccountRequest obj, Parcel dest, int flags) {
        // object header; its length word is filled in once all fields are written
        dest.writeInt(-45243);
        dest.writeInt(0);
        // start is taken just past the zero placeholder, so the patched length covers only the
        // field data.
        int start = dest.dataPosition();
        int version = obj.versionCode;
        // 262145 & 65535 is 1, the id that createFromParcel reads as the version; in the same way,
        // 262148 and 262149 carry ids 4 and 5.
        dest.writeInt(262145);
        dest.writeInt(version);
        ParcelUtils.writeBinder(dest, 2, obj.accountAccessor);
        ParcelUtils.writeTypedArray(dest, 3, obj.scopes, flags);
        Integer value4 = obj.oauthPolicy;
        // Optional fields are written only when non-null, and reading leaves an absent field's
        // Integer null.
        if (value4 != null) {
            dest.writeInt(262148);
            dest.writeInt(value4);
        }
        Integer value5 = obj.policyAction;
        if (value5 != null) {
            dest.writeInt(262149);
            dest.writeInt(value5);
        }
        int end = dest.dataPosition();
        int length = end - start;
        // Seeks back to the placeholder, overwrites it with the length, then returns to end so
        // later writes follow the object; for example, fields spanning 40 bytes give a length of
        // 40.
        dest.setDataPosition(start - 4);
        dest.writeInt(length);
        dest.setDataPosition(end);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // version stays 0 if field 1 is absent.
        int version = 0;
        Integer value5 = null;
        // readHeader returns the absolute end position of this object's data, and that position
        // bounds the loop.
        int end = ParcelReader.readHeader(parcel);
        Scope[] scopes = null;
        IBinder binder = null;
        Integer value4 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    ParcelReader.ensureSize(parcel, header, 4);
                    version = parcel.readInt();
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 4:
                    value4 = ParcelReader.readInteger(parcel, header);
                    break;
                case 5:
                    value5 = ParcelReader.readInteger(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 5 are skipped using their header, and the read does not
                    // fail.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Ending past end means a field read ran beyond the declared length, so this throws
        // instead of returning a partly misread object.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
        return new AuthAccountRequest(version, binder, scopes, value4, value5);
    }
}
