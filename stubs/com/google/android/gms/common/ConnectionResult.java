package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ConnectionResultCreator;

/** Stand-in for Play services' ConnectionResult (not served as a jar): its fields, parcelled by the app's ConnectionResultCreator. */
public final class ConnectionResult implements Parcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ConnectionResultCreator();
    /**
     * Only public fields here; Play services' class adds getErrorCode, hasResolution, isSuccess
     * and startResolutionForResult.
     */
    public final int versionCode;
    public final int errorCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.errorCode = statusCode;
        this.resolution = resolution;
        this.errorMessage = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ConnectionResultCreator.writeToParcel(this, dest, flags);
    }
}
