/*
 * Holds one analytics event so it can be dispatched later. Run hands the name, parameter, time and
 * extras to the service's static dispatcher along with fixed flag values.
 */
package app.ui;

import android.os.Bundle;

final class EventDispatchRunnable implements Runnable {

    final boolean flagOne;
    final boolean flagTwo;
    final boolean flagThree;
    final String eventName;
    final String eventParam;
    final long   eventTime;
    final Bundle eventExtras;
    final String eventTag;
    final AnalyticsService owner;

    EventDispatchRunnable(AnalyticsService analyticsservice, String eventName, String eventParam, long eventTime, Bundle eventExtras) {
        this.owner = analyticsservice;
        this.eventName = eventName;
        this.eventParam = eventParam;
        this.eventTime = eventTime;
        this.eventExtras = eventExtras;
        // Only this constructor sets these fields, so every dispatch passes true, then false, then
        // a null tag.
        this.flagOne = true;
        this.flagTwo = true;
        this.flagThree = false;
        this.eventTag = null;
    }

    @Override
    public final void run() {
        AnalyticsService.dispatchEvent(owner, eventName,eventParam,eventTime,eventExtras,flagTwo,flagThree,eventTag);
    }
}
