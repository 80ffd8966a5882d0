package app.ui;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;


public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ResolveAccountRequest request, Parcel parcel, int flags) {
        // object header; its length word is filled in once all fields are written
        parcel.writeInt(-45243);
        parcel.writeInt(0);
        int header = parcel.dataPosition();
        int version = request.versionCode;
        parcel.writeInt(262145);
        parcel.writeInt(version);
        ParcelUtils.writeParcelable(parcel, 2, request.account, flags);
        int resolveMode = request.sessionId;
        parcel.writeInt(262147);
        parcel.writeInt(resolveMode);
        ParcelUtils.writeParcelable(parcel, 4, request.signInAccountHint, flags);
        int end = parcel.dataPosition();
        int length = end - header;
        parcel.setDataPosition(header - 4);
        parcel.writeInt(length);
        parcel.setDataPosition(end);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int end = ParcelReader.readHeader(parcel);
        int resolveMode = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            switch (fieldId & 0xFFFF) {
                case '\u0001':
                    ParcelReader.ensureSize(parcel, fieldId, 4);
                    version = parcel.readInt();
                    break;
                case '\u0002':
                    account = ParcelReader.readParcelable(parcel, fieldId, Account.CREATOR);
                    break;
                case '\u0003':
                    ParcelReader.ensureSize(parcel, fieldId, 4);
                    resolveMode = parcel.readInt();
                    break;
                case '\u0004':
                    signInAccount = ParcelReader.readParcelable(parcel, fieldId, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldId);
                    break;
            }
        }
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelOverreadException("Overread allowed size end=" + end, parcel);
        }
        return new ResolveAccountRequest(version, account, resolveMode, signInAccount);
    }
}
