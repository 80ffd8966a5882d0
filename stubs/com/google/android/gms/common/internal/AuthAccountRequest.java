/*
 * Holds the request's fields, set once in the constructor; writeToParcel and CREATOR both go
 * through AuthAccountRequestCreator.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.ui.AuthAccountRequestCreator;

/** Stand-in for Play services' AuthAccountRequest (not served as a jar): its fields, parcelled by the app's creator. */
public final class AuthAccountRequest implements Parcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    public final int versionCode;
    public final IBinder accountAccessor;
    public final Scope[] scopes;
    public final Integer oauthPolicy;
    public final Integer policyAction;

    public AuthAccountRequest(int version, IBinder account, Scope[] scopes, Integer oauthPolicy, Integer policyAction) {
        this.versionCode = version;
        this.accountAccessor = account;
        this.scopes = scopes;
        this.oauthPolicy = oauthPolicy;
        this.policyAction = policyAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AuthAccountRequestCreator.writeToParcel(this, dest, flags);
    }
}
