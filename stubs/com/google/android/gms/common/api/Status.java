package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.StatusParcelCreator;

/** Stand-in for Play services' Status (not served as a jar): its fields, parcelled by the app's StatusParcelCreator. */
public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new StatusParcelCreator();
    /**
     * Fields only: Play services' Status adds getStatusCode, isSuccess and
     * startResolutionForResult.
     */
    public final int versionCode;
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;

    public Status(int versionCode, int statusCode, String message, PendingIntent resolution) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = message;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        StatusParcelCreator.writeToParcel(this, dest, flags);
    }
}
