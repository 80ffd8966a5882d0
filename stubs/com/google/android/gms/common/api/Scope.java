package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ScopeParcelCreator;

/** Stand-in for Play services' Scope (not served as a jar): its fields, parcelled by the app's ScopeParcelCreator. */
public final class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeParcelCreator();
    /**
     * No equals here; Play services' Scope compares equal by scope URI.
     */
    public final int versionCode;
    public final String scopeUri;

    public Scope(int version, String uri) {
        this.versionCode = version;
        this.scopeUri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ScopeParcelCreator.writeToParcel(this, dest);
    }
}
