package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.ui.AuthAccountRequestCreator;

/** Stand-in for Play services' AuthAccountRequest (not served as a jar): its shrunk fields, parcelled by the app's creator. */
public final class AuthAccountRequest implements Parcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    public final int ˏ;
    public final IBinder ˎ;
    public final Scope[] ˊ;
    public final Integer ˋ;
    public final Integer ॱ;

    public AuthAccountRequest(int version, IBinder account, Scope[] scopes, Integer oauthPolicy, Integer policyAction) {
        this.ˏ = version;
        this.ˎ = account;
        this.ˊ = scopes;
        this.ˋ = oauthPolicy;
        this.ॱ = policyAction;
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
