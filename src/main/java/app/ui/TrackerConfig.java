/*
 * Holds the settings for one tracking id of a measurement context and records whether any of them
 * changed. Each setter first runs the tracker's initialized check and ensureStarted, then sets
 * dirty if the new value differs from the stored one, then stores it. This class only ever sets
 * dirty to true, so whoever acts on a change must reset it. The fields can be read directly, but
 * only the setters keep dirty up to date.
 */
package app.ui;

import android.text.TextUtils;

final class TrackerConfig {
    final MeasurementContext tracker;
    final String trackingId;
    /**
     * Never empty once set through setClientId, because that setter turns an empty string into
     * null.
     */
    String clientId;
    String userId;
    boolean anonymized;
    String referrer;
    long sessionStart;
    long visitTimeout;
    long sessionTimeout;
    long minInterval;
    long sampleCount;
    long maxHits;
    long throttleLimit;
    String appId;
    String appName;
    String appVersion;
    long lastSent;
    long lastReset;
    long lastHitTime;
    long expiry;
    long lastTimestamp;
    long lastDispatchTime;
    // Set whenever a setter changes a stored value.
    boolean dirty;

    /**
     * A null context throws NullPointerException, and a null or empty trackingId throws
     * IllegalArgumentException, both before any field is set. Afterwards the constructor runs the
     * same initialized check and start call that every setter repeats.
     */
    TrackerConfig(MeasurementContext context, String trackingId) {
        if (context == null) {
            throw new NullPointerException("null reference");
        } else if (TextUtils.isEmpty(trackingId)) {
            throw new IllegalArgumentException("Given String is empty or null");
        } else {
            this.tracker = context;
            this.trackingId = trackingId;
            // The local variable reaches the context's own tracker field; the same two calls open
            // every setter.
            MeasurementContext dataKeys = this.tracker;
            MeasurementContext.verifyInitialized(dataKeys.tracker);
            dataKeys.tracker.ensureStarted();
        }
    }

    public final void setReferrer(String referrer) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        // dirty is set only on a real change: null to null leaves it alone, null to "a" sets it,
        // and "a" to null sets it because equals(null) is false. The |= keeps dirty true once an
        // earlier setter has raised it.
        this.dirty |= this.referrer == null && referrer == null ? false : this.referrer == null ? true : !this.referrer.equals(referrer);
        this.referrer = referrer;
    }

    public final void setClientId(String clientId) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        // An empty string is stored as null, so setting "" while clientId is already null leaves
        // dirty unchanged.
        if (TextUtils.isEmpty(clientId)) {
            clientId = null;
        }
        this.dirty |= this.clientId == null && clientId == null ? false : this.clientId == null ? true : !this.clientId.equals(clientId);
        this.clientId = clientId;
    }

    public final void setAppName(String appName) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        // Unlike setClientId, this keeps an empty string, so changing null to "" counts as a
        // change.
        this.dirty |= this.appName == null && appName == null ? false : this.appName == null ? true : !this.appName.equals(appName);
        this.appName = appName;
    }

    public final void setAppVersion(String appVersion) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.appVersion == null && appVersion == null ? false : this.appVersion == null ? true : !this.appVersion.equals(appVersion);
        this.appVersion = appVersion;
    }

    public final void setAppId(String appId) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.appId == null && appId == null ? false : this.appId == null ? true : !this.appId.equals(appId);
        this.appId = appId;
    }

    public final void setUserId(String userId) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.userId == null && userId == null ? false : this.userId == null ? true : !this.userId.equals(userId);
        this.userId = userId;
    }

    public final void setLastTimestamp(long value) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        // Setting the same number again, for example 30 over 30, leaves dirty as it was.
        this.dirty |= this.lastTimestamp != value;
        this.lastTimestamp = value;
    }

    public final void setSessionTimeout(long value) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.sessionTimeout != value;
        this.sessionTimeout = value;
    }

    public final void setSampleCount(long sampleCount) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.sampleCount != sampleCount;
        this.sampleCount = sampleCount;
    }

    public final void setAnonymized(boolean anonymized) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.anonymized != anonymized;
        this.anonymized = anonymized;
    }

    public final void setMinInterval(long minInterval) {
        // A negative value throws IllegalArgumentException before the tracker is touched or
        // anything is stored; zero is accepted.
        if (!(minInterval >= 0)) {
            throw new IllegalArgumentException();
        }
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.minInterval != minInterval;
        this.minInterval = minInterval;
    }

    public final void setSessionStart(long sessionStart) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.sessionStart != sessionStart;
        this.sessionStart = sessionStart;
    }

    public final void setMaxHits(long value) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.maxHits != value;
        this.maxHits = value;
    }

    public final void setVisitTimeout(long visitTimeout) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.visitTimeout != visitTimeout;
        this.visitTimeout = visitTimeout;
    }

    public final void setThrottleLimit(long throttleLimit) {
        MeasurementContext dataKeys = this.tracker;
        MeasurementContext.verifyInitialized(dataKeys.tracker);
        dataKeys.tracker.ensureStarted();
        this.dirty |= this.throttleLimit != throttleLimit;
        this.throttleLimit = throttleLimit;
    }
}
