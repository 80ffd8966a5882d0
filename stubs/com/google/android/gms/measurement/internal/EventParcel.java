package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.EventParcelCreator;

/** Stand-in for Play services measurement's EventParcel (analytics is a service not to be had here): its shrunk fields, parcelled by the app's creator. */
public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final int ˏ;
    public final String ˎ;
    public final EventParams ˋ;
    public final String ˊ;
    public final long ॱ;

    public EventParcel(int version, String name, EventParams params, String origin, long timestamp) {
        this.ˏ = version;
        this.ˎ = name;
        this.ˋ = params;
        this.ˊ = origin;
        this.ॱ = timestamp;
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
