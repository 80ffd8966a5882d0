package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.EventParamsCreator;

/** Stand-in for Play services measurement's EventParams (analytics is a service not to be had here): its fields, parcelled by the app's creator. */
public final class EventParams implements Parcelable {
    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    public final int versionCode;
    public final Bundle params;

    public EventParams(int version, Bundle params) {
        this.versionCode = version;
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EventParamsCreator.writeToParcel(this, dest);
    }
}
