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

        parcel.writeInt(262145);
        parcel.writeInt(i1);

        i1 = connectionresult.errorCode;

        parcel.writeInt(262146);
        parcel.writeInt(i1);

        ParcelUtils.writeParcelable(parcel, 3, connectionresult.resolution, i);

        ParcelUtils.writeString(parcel, 4, connectionresult.errorMessage);

        i1 = parcel.dataPosition();
        i = i1 - pos;

        parcel.setDataPosition(pos - 4);

        parcel.writeInt(i);
        parcel.setDataPosition(i1);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.readHeader(parcel);
        PendingIntent pendingintent = null;
        String s = null;
        int j = 0;
        int k = 0;

        do {

            if (parcel.dataPosition() >= i) {
                break;
            }

            int l = parcel.readInt();

            switch (l & 0xffff) {
                case 1:
                    ParcelReader.ensureSize(parcel, l, 4);
                    k = parcel.readInt();
                    break;

                case 2:
                    ParcelReader.ensureSize(parcel, l, 4);
                    j = parcel.readInt();
                    break;

                case 3:
                        pendingintent = ParcelReader.readParcelable(parcel, l, PendingIntent.CREATOR);

                    break;

                case 4:
                    s = ParcelReader.readString(parcel, l);
                    break;

                default:
                    ParcelReader.skipField(parcel, l);
                    break;
            }

        } while (true);

        if (parcel.dataPosition() != i) {
            throw new ParcelReader.ParcelOverreadException((new StringBuilder(37)).
                 append("Overread allowed size end=").append(i).toString(), parcel);
        }

        return new ConnectionResult(k, j, pendingintent, s);
    }
}
