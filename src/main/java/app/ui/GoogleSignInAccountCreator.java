/*
 * Writes and reads a GoogleSignInAccount in a tagged field format inside a Parcel. Each field
 * starts with an int whose low 16 bits are the field id and whose high 16 bits are its byte size.
 * writeAccount writes an object header with a length placeholder, then fields 1 to 12 in order,
 * and afterwards patches the placeholder with the byte count of the fields. createFromParcel reads
 * the header to learn where the object ends, dispatches each field by id and skips unknown ones.
 * It requires the read to stop exactly at that end.
 */
package app.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    public static void writeAccount(GoogleSignInAccount googleSignInAccount, Parcel parcel, int flags) {
        // object header; the length placeholder is patched once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        // The start lies just after the placeholder, so the patched length counts the fields only,
        // not the two header ints.
        int startPosition = parcel.dataPosition();
        int versionCode = googleSignInAccount.versionCode;
        // field 1, 4 bytes
        parcel.writeInt(262145);
        // 262145 is 0x40001: size 4 in the high half and field 1 in the low half.
        parcel.writeInt(versionCode);
        ParcelUtils.writeString(parcel, 2, googleSignInAccount.id);
        ParcelUtils.writeString(parcel, 3, googleSignInAccount.idToken);
        ParcelUtils.writeString(parcel, 4, googleSignInAccount.email);
        ParcelUtils.writeString(parcel, 5, googleSignInAccount.displayName);
        ParcelUtils.writeParcelable(parcel, 6, googleSignInAccount.photoUrl, flags);
        ParcelUtils.writeString(parcel, 7, googleSignInAccount.serverAuthCode);
        long expirationTime = googleSignInAccount.expirationTime;
        // field 8, 8 bytes
        parcel.writeInt(524296);
        parcel.writeLong(expirationTime);
        ParcelUtils.writeString(parcel, 9, googleSignInAccount.obfuscatedId);
        ParcelUtils.writeTypedList(parcel, 10, googleSignInAccount.grantedScopes);
        ParcelUtils.writeString(parcel, 11, googleSignInAccount.givenName);
        ParcelUtils.writeString(parcel, 12, googleSignInAccount.familyName);
        int endPosition = parcel.dataPosition();
        int length = endPosition - startPosition;
        // This steps back over the placeholder int, writes the length there and returns to the
        // end; for example, fields spanning positions 108 to 228 write 120.
        parcel.setDataPosition(startPosition - 4);
        parcel.writeInt(length);
        parcel.setDataPosition(endPosition);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader consumes the object header and returns the absolute position at which this
        // object's fields end.
        int end = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults, so an older or shorter encoding still
        // yields an account.
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        long expirationTime = 0L;
        String obfuscatedId = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the field, so the size bits in the high half never
            // affect dispatch.
            switch (header & 0xffff) {
                case 1:
                    ParcelReader.ensureSize(parcel, header, 4);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    id = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    email = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    displayName = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    ParcelReader.ensureSize(parcel, header, 8);
                    expirationTime = parcel.readLong();
                    break;
                case 9:
                    obfuscatedId = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    grantedScopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    familyName = ParcelReader.readString(parcel, header);
                    break;
                default: {
                    // unknown field: skip it; the size is in the header or, when marked, in the next int
                    int size = (~0xffff & header) != -65536 ? header >> 16 & 0xffff : parcel.readInt();
                    // For example, the header 0x00060020 names unknown field 32 and skips its 6
                    // bytes.
                    parcel.setDataPosition(parcel.dataPosition() + size);
                    break;
                }
            }
        }
        // Ending anywhere other than exactly at end means a field read past the declared length,
        // which is reported as an overread.
        if (parcel.dataPosition() == end) {
            return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, grantedScopes, givenName, familyName);
        }
        throw new ParcelReader.ParcelOverreadException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
