/*
 * Holds an account-resolution request's fields, set once in the constructor; writeToParcel and
 * CREATOR both go through ResolveAccountRequestCreator.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.ui.ResolveAccountRequestCreator;

/** Stand-in for Play services' ResolveAccountRequest (not served as a jar): its fields, parcelled by the app's creator. */
public final class ResolveAccountRequest implements Parcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    public final int versionCode;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccountHint;

    public ResolveAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccountHint = signInAccount;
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
