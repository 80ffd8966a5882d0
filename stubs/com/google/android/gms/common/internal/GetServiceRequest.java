package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.ui.GetServiceRequestCreator;

/** Stand-in for Play services' GetServiceRequest (not served as a jar): its shrunk fields, parcelled by the app's creator. */
public final class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    public final int ˏ;
    public final int ˎ;
    public final int ˊ;
    public final String ॱ;
    public final IBinder ˋ;
    public final Scope[] ᐝ;
    public final Bundle ʻ;
    public final Account ˊॱ;
    public final long ʼ;

    public GetServiceRequest(int version, int serviceId, int clientVersion, String packageName, IBinder accountAccessor,
            Scope[] scopes, Bundle extras, Account account, long clientRequestedFeatures) {
        this.ˏ = version;
        this.ˎ = serviceId;
        this.ˊ = clientVersion;
        this.ॱ = packageName;
        this.ˋ = accountAccessor;
        this.ᐝ = scopes;
        this.ʻ = extras;
        this.ˊॱ = account;
        this.ʼ = clientRequestedFeatures;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GetServiceRequestCreator.writeToParcel(this, dest, flags);
    }
}
