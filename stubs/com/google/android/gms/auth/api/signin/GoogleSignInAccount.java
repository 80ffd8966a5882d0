package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.List;

import app.ui.GoogleSignInAccountCreator;

/** Stand-in for Play services' GoogleSignInAccount (sign-in is a service not to be had here): its shrunk fields, parcelled by the app's creator. */
public final class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new GoogleSignInAccountCreator();
    public final int ˎ;
    public final String ˏ;
    public final String ॱ;
    public final String ˊ;
    public final String ˋ;
    public final Uri ᐝ;
    public final String ʽ;
    public final long ʻ;
    public final String ˊॱ;
    public final List<Scope> ʼ;
    public final String ॱˊ;
    public final String ॱˋ;

    public GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expirationTime, String obfuscatedId, List<Scope> grantedScopes,
            String givenName, String familyName) {
        this.ˎ = version;
        this.ˏ = id;
        this.ॱ = idToken;
        this.ˊ = email;
        this.ˋ = displayName;
        this.ᐝ = photoUrl;
        this.ʽ = serverAuthCode;
        this.ʻ = expirationTime;
        this.ˊॱ = obfuscatedId;
        this.ʼ = grantedScopes;
        this.ॱˊ = givenName;
        this.ॱˋ = familyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GoogleSignInAccountCreator.writeAccount(this, dest, flags);
    }
}
