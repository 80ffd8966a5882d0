package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.ui.WakeLockEventCreator;

/** Stand-in for Play services' WakeLockEvent (not served as a jar): its shrunk fields, parcelled by the app's creator. */
public final class WakeLockEvent implements Parcelable {
    public static final Parcelable.Creator<WakeLockEvent> CREATOR = new WakeLockEventCreator();
    public final int ˏ;
    public final long ˊ;
    public final int ˋ;
    public final String ˎ;
    public final int ʽ;
    public final List<String> ᐝ;
    public final String ˊॱ;
    public final long ʼ;
    public final int ˏॱ;
    public final String ॱ;
    public final String ॱˊ;
    public final float ॱˋ;
    public final long ͺ;
    public final String ʻ;

    public WakeLockEvent(int version, long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List<String> callingPackages, String eventKey, long elapsedRealtime, int deviceState,
            String secondaryName, String hostPackage, float beginPowerPercentage, long timeout, String codePackage) {
        this.ˏ = version;
        this.ˊ = timeMillis;
        this.ˋ = eventType;
        this.ˎ = wakeLockName;
        this.ʽ = wakeLockType;
        this.ᐝ = callingPackages;
        this.ˊॱ = eventKey;
        this.ʼ = elapsedRealtime;
        this.ˏॱ = deviceState;
        this.ॱ = secondaryName;
        this.ॱˊ = hostPackage;
        this.ॱˋ = beginPowerPercentage;
        this.ͺ = timeout;
        this.ʻ = codePackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        WakeLockEventCreator.writeWakeLockEvent(this, dest);
    }
}
