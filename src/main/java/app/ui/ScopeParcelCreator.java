/*
 * Writes and reads a Scope as a parcel object whose header carries its byte length, followed by
 * tagged fields for a version and a scope URI. Reading walks the tagged fields up to the end
 * offset from ParcelReader.readHeader and skips unknown tags. It fails if it does not land exactly
 * on that end.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelCreator implements Parcelable.Creator
{
	
	public static void writeToParcel(final Scope scope, final Parcel parcel) {
        // object header; the length placeholder is patched once the fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        final int dataPosition = parcel.dataPosition();
        final int version = scope.versionCode;
        parcel.writeInt(262145);
        parcel.writeInt(version);
        ParcelUtils.writeString(parcel, 2, scope.scopeUri);
        // Back-fills the length placeholder with the number of bytes written since it, then
        // returns to the end so later writes follow this object. Example: if the fields take 24
        // bytes, 24 goes into the placeholder.
        final int dataPosition2 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition - 4);
        parcel.writeInt(dataPosition2 - dataPosition);
        parcel.setDataPosition(dataPosition2);
    }

	
	@Override
	public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readHeader(parcel);
        int version = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            int dataPosition = 0;
            Label_0060: {
                // The low 16 bits of a field header are its tag. For an unknown tag, the size is
                // the high 16 bits, or the next int when those bits are all ones, and that many
                // bytes are skipped. Example: header 0x00080005 skips 8 bytes.
                switch (0xFFFF & header) {
                    default: {
                        if ((0xFFFF0000 & header) != 0xFFFF0000) {
                            dataPosition = (0xFFFF & header >> 16);
                            break Label_0060;
                        }
                        dataPosition = parcel.readInt();
                        break Label_0060;
                    }
                    case 1: {
                        ParcelReader.ensureSize(parcel, header, 4);
                        version = parcel.readInt();
                        continue;
                    }
                    case 2: {
                        scopeUri = ParcelReader.readString(parcel, header);
                        continue;
                    }
                }
            }
            parcel.setDataPosition(parcel.dataPosition() + dataPosition);
        }
        if (parcel.dataPosition() != end) {
            final StringBuilder sb = new StringBuilder(37);
            sb.append("Overread allowed size end=");
            sb.append(end);
            throw new ParcelReader.ParcelOverreadException(sb.toString(), parcel);
        }
        return new Scope(version, scopeUri);
    }

	@Override
	public final Object[] newArray(final int n) {
       return new Scope[n];
    }
}
