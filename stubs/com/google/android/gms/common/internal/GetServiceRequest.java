/*
 * Holds a service request's fields, set once in the constructor; writeToParcel and CREATOR both go
 * through GetServiceRequestCreator.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.ui.GetServiceRequestCreator;

/** Stand-in for Play services' GetServiceRequest (not served as a jar): its fields, parcelled by the app's creator. */
public final class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    public final int versionCode;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder accountAccessor;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final long clientRequestedFeatures;

    public GetServiceRequest(int version, int serviceId, int clientVersion, String packageName, IBinder accountAccessor,
            Scope[] scopes, Bundle extras, Account account, long clientRequestedFeatures) {
        this.versionCode = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.clientRequestedFeatures = clientRequestedFeatures;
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
