package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.ui.ResolveAccountRequestCreator;

/** Stand-in for Play services' ResolveAccountRequest (not served as a jar): its shrunk fields, parcelled by the app's creator. */
public final class ResolveAccountRequest implements Parcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    public final int ˎ;
    public final Account ˏ;
    public final int ˊ;
    public final GoogleSignInAccount ˋ;

    public ResolveAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.ˎ = version;
        this.ˏ = account;
        this.ˊ = sessionId;
        this.ˋ = signInAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ResolveAccountRequestCreator.writeToParcel(this, dest, flags);
    }
}
