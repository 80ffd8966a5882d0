/*
 * Holds one wake-lock event's fields, set once in the constructor; writeToParcel hands them to
 * WakeLockEventCreator.writeWakeLockEvent, which, unlike the other creators in these stubs, is not
 * passed the flags.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.ui.WakeLockEventCreator;

/** Stand-in for Play services' WakeLockEvent (not served as a jar): its fields, parcelled by the app's creator. */
public final class WakeLockEvent implements Parcelable {
    public static final Parcelable.Creator<WakeLockEvent> CREATOR = new WakeLockEventCreator();
    public final int versionCode;
    public final long timeMillis;
    public final int eventType;
    public final String wakeLockName;
    public final int wakeLockType;
    public final List<String> callingPackages;
    public final String eventKey;
    public final long elapsedRealtime;
    public final int deviceState;
    public final String secondaryWakeLockName;
    public final String hostPackage;
    public final float beginPowerPercentage;
    public final long timeout;
    public final String codePackage;

    public WakeLockEvent(int version, long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List<String> callingPackages, String eventKey, long elapsedRealtime, int deviceState,
            String secondaryName, String hostPackage, float beginPowerPercentage, long timeout, String codePackage) {
        this.versionCode = version;
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.callingPackages = callingPackages;
        this.eventKey = eventKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryWakeLockName = secondaryName;
        this.hostPackage = hostPackage;
        this.beginPowerPercentage = beginPowerPercentage;
        this.timeout = timeout;
        this.codePackage = codePackage;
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
