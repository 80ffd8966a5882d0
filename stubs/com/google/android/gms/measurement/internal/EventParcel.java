package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.EventParcelCreator;

/** Stand-in for Play services measurement's EventParcel (analytics is a service not to be had here): its fields, parcelled by the app's creator. */
public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final int versionCode;
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(int version, String name, EventParams params, String origin, long timestamp) {
        this.versionCode = version;
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EventParcelCreator.writeToParcel(this, dest, flags);
    }
}
