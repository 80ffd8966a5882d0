/*
 * Runs a periodic background job that fetches settings and campaign plannings from the server,
 * merges them into the stored Settings and opens install dialogs for campaigns that are due.
 * onHandleIntent drives each run: it checks the SIM region, the phone-state permission, the
 * network and whether settings are due, then holds a partial wake lock through the fetch, the
 * merge and the alarm update. The merged Settings object lives in the PreferenceStore singleton,
 * is changed in place and saved back, and the next run time and sync period go to preferences.
 * scheduleSyncAlarm and cancelSyncAlarm manage the repeating AlarmManager alarm that restarts this
 * service, and they must build equal PendingIntents so that a cancel matches what was scheduled.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService hands each start intent in turn to one worker thread, so runs of onHandleIntent do
 * not overlap within this service.
 */
public class ConfigurationService extends IntentService {

	public ConfigurationService() {
        // IntentService needs a name for its worker thread; the class name is used.
        super(ConfigurationService.class.getName());
	}

    /**
     * Cancels the repeating alarm by rebuilding an equal PendingIntent: AlarmManager.cancel
     * matches on action, target class and request code 1001, so changing any of these here but not
     * in scheduleSyncAlarm leaves the old alarm firing.
     */
    private void cancelSyncAlarm(Context context) {
        // The class-name action passed to this constructor is replaced by setAction two lines
        // below, so only that explicit action takes part in the match.
        Intent intent = new Intent(ConfigurationService.class.getName());
        intent.setClass(context, ConfigurationService.class);
        intent.setAction("com.trehub.planning.service.SETTINGS_SERVICE_ACTION");
        // must match the service PendingIntent created in scheduleSyncAlarm
        PendingIntent pintent = PendingIntent.getService(this, 1001, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pintent);
    }

    /**
     * Replaces any existing alarm with one whose first trigger is interval ms from now and which
     * then repeats every interval ms; onHandleIntent passes the sync period in minutes times
     * 60000, e.g. 30 minutes gives 1,800,000 ms.
     */
    private void scheduleSyncAlarm(Context context, long interval) {
        cancelSyncAlarm(context);
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent, so
        // this only looks for an existing one; the new alarm is set only when that lookup finds
        // nothing.
        boolean alarmUp = (PendingIntent.getBroadcast(context, 1001,
                new Intent("com.trehub.planning.service.SETTINGS_SERVICE_ACTION"),
                PendingIntent.FLAG_NO_CREATE) != null);

        Logger.log(context ,"ConfigurationService", "check or eschedule SETTINGS_SERVICE_ACTION interval[" + interval +"]");
        if (!alarmUp) {
            try {
                Intent intent = new Intent(ConfigurationService.class.getName());
                intent.setClass(context, ConfigurationService.class);
                intent.setAction("com.trehub.planning.service.SETTINGS_SERVICE_ACTION");
                PendingIntent pintent = PendingIntent.getService(context, 1001, intent, 0);

                // The calendar holds the current time, so the first trigger lands one full
                // interval after now rather than at once.
                Calendar cal = Calendar.getInstance();

                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                // API level 19 and later use setRepeating, earlier levels setInexactRepeating;
                // both use RTC_WAKEUP, which wakes the device to start the service.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + interval, interval, pintent);
                } else {
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + interval, interval, pintent);
                }
            } catch (Exception e) {
                // A failure here is only printed, so the caller still goes on to store the new
                // sync period.
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts InstallDialogActivity with the DownloadRecord ("PackageData") of each campaign whose
     * startTime/endTime (epoch ms, each optional) hold now and which was not offered within the
     * settings' reopenTime (minutes; negative: never again), while the day's and the week's pop-ups,
     * all and of its kind, stay under the settings' limits.
     */
    private void startDuePlannings(Context context, Settings setting, List<?> planningInfos) throws JSONException {
        long now = System.currentTimeMillis();
        for (Object info : planningInfos) {
            JSONObject planning = (JSONObject) info;
            DownloadRecord record = new DownloadRecord();
            ServerConnection.fromJson(planning, record);
            // App campaigns (positive id) and content campaigns get separate keys, e.g. id 42
            // gives app_42 and id 0 with contentId 7 gives content_7; the same key is read by
            // getShownTime and written by countPopup, so both must agree.
            String key = record.id > 0 ? "app_" + record.id : "content_" + record.contentId;
            long shown = PreferenceStore.getShownTime(context, key);
            // Example: reopenTime 60 and last shown at T skip the campaign until T + 3,600,000 ms;
            // a shown time of 0 means never shown, so the reopen rule is skipped, and the 1000L
            // keeps the product in long arithmetic.
            if (now < planning.optLong("startTime", 0) || now > planning.optLong("endTime", Long.MAX_VALUE)
                    || (shown > 0 && (setting.reopenTime < 0 || now < shown + setting.reopenTime * 60 * 1000L))
                    || !PreferenceStore.isPopupAllowed(context, setting, record.id > 0)) {
                continue;
            }
            // The pop-up is recorded before the next iteration, so isPopupAllowed for later
            // campaigns in this same loop runs after this one has been counted.
            PreferenceStore.countPopup(context, key, record.id > 0, now);
            Logger.log(context, "ConfigurationService", "planning due [" + key + "]");
            Intent dialog = new Intent(context, InstallDialogActivity.class);
            dialog.putExtra("PackageData", record);
            // NEW_TASK is required because the activity is started from a service context, not
            // from an activity.
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialog);
        }
    }

	/**
	 * Of the early exits, only the region and permission checks also cancel the repeating alarm;
	 * the network and due checks return with the alarm left as it is, and none of them take the
	 * wake lock.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
        // The application context is used for every call so that no call holds on to this service
        // instance.
        Context context = getApplicationContext();
        Logger.log(context ,"ConfigurationService", "Running ConfigurationService");

        if (!PushUtils.CarrierPackages.isSimInSupportedRegion(context)) {
            cancelSyncAlarm(context);
            return;
        }

        if (!PushUtils.hasPhoneStatePermission(context)) {
            cancelSyncAlarm(context);
            return;
        }

        final ClientInfo clientInfo = new ClientInfo(context);
        String uid = null;
        Settings setting = null;

        // Settings are loaded from storage only when the singleton has none cached; the same
        // object is then changed in place below and saved back.
        PreferenceStore store = PreferenceStore.getInstance();
        if (store.settings == null) {
            store.loadSettings(context);
        }
        setting = store.settings;

        String msisdn = PreferenceStore.getMsisdn(context, clientInfo);

        // Stays -1 unless new settings are merged; the finally block reschedules only for positive
        // values, so a skipped or failed fetch keeps the current alarm.
        long syncPeriodMillis = -1;
        long now = System.currentTimeMillis();

        if (!PushUtils.TouchZoomListener.isNetworkAvailable(context)) {
            Logger.log(context ,"ConfigurationService", "Not network connection");
            return;
        }

        if (!PreferenceStore.isSettingsDue(context)) {
            Logger.log(context ,"ConfigurationService", "No sync period. Skip process");
            return;
        }

        uid = PreferenceStore.getUid(context, clientInfo);
        Logger.debug(context ,"ConfigurationService", "registerDdcApplication - msisdn[" + msisdn + "] userId[" + uid +"]");

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                ConfigurationService.class.getName());
        // The wake lock keeps the CPU running during the network calls and is released in the
        // finally block.
        wl.acquire();

        try {
            // A deactivated status skips the fetch and merge but still reaches the registration
            // check and the finally block.
            if (setting.status != ActivationState.DEACTIVE) {
                Settings newsettings = null;
                List<?> planningInfos = null;

                // GET SERVER DATA
                if (PushUtils.TouchZoomListener.isNetworkAllowed(context, setting)) {

                    Calendar cal = Calendar.getInstance();

                    String startSync = setting.startSync;
                    String endSync = setting.endSync;
                    String syncDays = setting.syncDays;
                    boolean allowed = true;


                    Logger.log(context ,PushUtils.getLogTag(), "start[" + startSync + "] end[" + endSync + "] syncDays[" + syncDays +"]");

                    // CHECK ALLOWED DAYS
                    if (syncDays != null) {
                        allowed = false;
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and syncDays is matched
                        // as a substring, e.g. syncDays "2345" with today 3 allows the fetch; a
                        // null syncDays allows every day.
                        int today = cal.get(Calendar.DAY_OF_WEEK);
                        if (!syncDays.contains(String.valueOf(today))) {
                            Logger.log(context ,PushUtils.getLogTag(), "No sync days - syncDays[" + syncDays +"] today[" + today + "]");
                        } else {
                            allowed = true;
                        }
                    }

                    // CHECK HOURS TIME
                    boolean timeAllowed = true;
                    // Both bounds are "HH:mm" strings, e.g. "08:30" sets hour 8 and minute 30,
                    // while seconds and milliseconds keep their current values; a value without a
                    // colon makes the [1] access throw, which the outer catch logs.
                    if (startSync != null && endSync != null) {
                        timeAllowed = false;
                        Calendar calStart = Calendar.getInstance();
                        Calendar calEnd = Calendar.getInstance();

                        calStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startSync.split("\\:", 2)[0]));
                        calStart.set(Calendar.MINUTE, Integer.parseInt(startSync.split("\\:", 2)[1]));

                        calEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endSync.split("\\:", 2)[0]));
                        calEnd.set(Calendar.MINUTE, Integer.parseInt(endSync.split("\\:", 2)[1]));

                        // Both bounds are placed on today's date, so a window such as 22:00 to
                        // 06:00 admits no time of day.
                        if (cal.getTime().before(calStart.getTime()) || cal.getTime().after(calEnd.getTime())) {
                            Logger.log(context ,PushUtils.getLogTag(), "No time ");
                        } else {
                            timeAllowed = true;
                        }
                    }

                    // Inside the allowed days and hours the full data set with plannings is
                    // fetched; otherwise only settings are fetched, and only once they have
                    // expired, so planningInfos stays null and no dialogs open.
                    if (allowed && timeAllowed) {
                        ConfigResponse databean = ServerConnection.retrieveAllData(context, uid);

                        Logger.log(context ,"ConfigurationService", "databean [" + databean + "]");

                        if (databean != null) {
                            newsettings = databean.settings;
                            planningInfos = databean.plannings;
                        }
                    } else if (PreferenceStore.isSettingsExpired(context)) {
                        newsettings = ServerConnection.retrieveSettings(context, new VersionCheckRequest(context, clientInfo), uid);

                    }


                    Logger.log(context ,"ConfigurationService", "server retrieved planningInfos [" + (planningInfos != null ? planningInfos.size(): null) +"] newsettings[" + (newsettings != null)  + "]");
                    // Only initialized settings are merged; otherwise nothing is saved and
                    // syncPeriodMillis stays -1.
                    if (newsettings != null && newsettings.initialized) {

                        int nextSync = 0;
                        if (newsettings.syncPeriod != null && newsettings.syncPeriod != 0) {
                            nextSync = newsettings.syncPeriod;
                        }

                        // A null or zero sync period from the server leaves the stored period
                        // unchanged.
                        if (nextSync > 0) {
                            setting.syncPeriod = (newsettings.syncPeriod != null && newsettings.syncPeriod != 0) ? newsettings.syncPeriod : 0;
                        }

                        // Only when the market region is INDONESIA does a non-null nextVersion
                        // open NewVersionActivity; the flags start it from this service and bring
                        // an existing instance forward instead of stacking another.
                        if (AppConfig.marketRegion == MarketRegion.INDONESIA && newsettings.nextVersion != null) {
                            Logger.log(context, "ConfigurationService", "Force upgrade and New version Available");
                            Intent newIntent = new Intent(context, NewVersionActivity.class);
                            newIntent.setAction(Intent.ACTION_VIEW);
                            newIntent.putExtra("versionUrl", newsettings.nextVersion);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            context.startActivity(newIntent);
                        }

                        setting.dataRoaming = newsettings.dataRoaming;
                        setting.endSync = newsettings.endSync;
                        setting.startSync = newsettings.startSync;
                        setting.forceUpgrade = newsettings.forceUpgrade;
                        setting.message = newsettings.message;
                        setting.nextVersion = newsettings.nextVersion;
                        setting.syncAtStartup = newsettings.syncAtStartup;
                        setting.syncRoaming = newsettings.syncRoaming;
                        // For each pop-up and status limit, a null or zero from the server becomes
                        // 100, so zero cannot be used to block pop-ups.
                        setting.maxDailyPopup = (newsettings.maxDailyPopup != null && newsettings.maxDailyPopup != 0) ? newsettings.maxDailyPopup : 100;
                        setting.maxDailyPopupApp = (newsettings.maxDailyPopupApp != null && newsettings.maxDailyPopupApp != 0) ? newsettings.maxDailyPopupApp : 100;
                        setting.maxDailyPopupContent = (newsettings.maxDailyPopupContent != null && newsettings.maxDailyPopupContent != 0) ? newsettings.maxDailyPopupContent : 100;
                        setting.maxDailyStatus = (newsettings.maxDailyStatus != null && newsettings.maxDailyStatus != 0) ? newsettings.maxDailyStatus : 100;
                        setting.maxDailyStatusApp = (newsettings.maxDailyStatusApp != null && newsettings.maxDailyStatusApp != 0) ? newsettings.maxDailyStatusApp : 100;
                        setting.maxDailyStatusContent = (newsettings.maxDailyStatusContent != null && newsettings.maxDailyStatusContent != 0) ? newsettings.maxDailyStatusContent : 100;
                        setting.maxWeeklyPopup = (newsettings.maxWeeklyPopup != null && newsettings.maxWeeklyPopup != 0) ? newsettings.maxWeeklyPopup : 100;
                        setting.maxWeeklyPopupApp = (newsettings.maxWeeklyPopupApp != null && newsettings.maxWeeklyPopupApp != 0) ? newsettings.maxWeeklyPopupApp : 100;
                        setting.maxWeeklyPopupContent = (newsettings.maxWeeklyPopupContent != null && newsettings.maxWeeklyPopupContent != 0) ? newsettings.maxWeeklyPopupContent : 100;
                        setting.maxWeeklyStatus = (newsettings.maxWeeklyStatus != null && newsettings.maxWeeklyStatus != 0) ? newsettings.maxWeeklyStatus : 100;
                        setting.maxWeeklyStatusApp = (newsettings.maxWeeklyStatusApp != null && newsettings.maxWeeklyStatusApp != 0) ? newsettings.maxWeeklyStatusApp : 100;
                        setting.maxWeeklyStatusContent = (newsettings.maxWeeklyStatusContent != null && newsettings.maxWeeklyStatusContent != 0) ? newsettings.maxWeeklyStatusContent : 100;
                        setting.acancelButton = newsettings.acancelButton;
                        setting.aokButton = newsettings.aokButton;
                        setting.cokButton = newsettings.cokButton;
                        setting.ccancelButton = newsettings.ccancelButton;
                        setting.baseUrl = newsettings.baseUrl;
                        setting.sdfBaseUrl = newsettings.sdfBaseUrl;
                        setting.sdcfBaseUrl = newsettings.sdcfBaseUrl;
                        setting.registered = newsettings.registered;
                        // vperc and hperc fall back to 50 and 80 only on null, while
                        // inactiveSyncDay falls back to 15 on null or zero.
                        setting.vperc =  newsettings.vperc != null ? newsettings.vperc : 50;
                        setting.hperc =  newsettings.hperc != null ? newsettings.hperc : 80;
                        setting.inactiveSyncDay = (newsettings.inactiveSyncDay != null && newsettings.inactiveSyncDay != 0) ? newsettings.inactiveSyncDay : 15;
                        setting.disclaimerAccept = newsettings.disclaimerAccept;
                        setting.disclaimerDecline = newsettings.disclaimerDecline;
                        setting.disclaimerMessage = newsettings.disclaimerMessage;
                        setting.newVersionMessage = newsettings.newVersionMessage;
                        setting.newVersionTitle = newsettings.newVersionTitle;
                        setting.pack = newsettings.pack;
                        setting.syncDays = newsettings.syncDays;
                        setting.promotion = newsettings.promotion;
                        // iccid and imsi come from the device's telephony info, not from the
                        // server, and are null when that info is absent.
                        setting.iccid = clientInfo.telephonyInfo != null ? clientInfo.telephonyInfo.iccid : null;
                        setting.imsi = clientInfo.telephonyInfo != null ? clientInfo.telephonyInfo.imsi : null;
                        setting.user = newsettings.user;
                        // A missing reopenTime becomes -1, which startDuePlannings treats as never
                        // offering a campaign again once it has been shown.
                        setting.reopenTime = (newsettings.reopenTime != null ? newsettings.reopenTime : -1);
                        setting.opt = newsettings.opt;
                        PreferenceStore.setPromotion(context, newsettings.promotion);

                        // status is copied only when the server reports ACTIVE, so this merge
                        // never moves the stored status to another state; the other fields in this
                        // block get the same values assigned above.
                        if(newsettings.status == ActivationState.ACTIVE) {
                            setting.user = newsettings.user;
                            setting.promotion = newsettings.promotion;
                            setting.status = newsettings.status;
                            setting.iccid = clientInfo.telephonyInfo != null ? clientInfo.telephonyInfo.iccid : null;
                            setting.imsi = clientInfo.telephonyInfo != null ? clientInfo.telephonyInfo.imsi : null;
                        }
                        setting.active = newsettings.active;


                        if (setting.user != null) {
                            PreferenceStore.saveUid(context, clientInfo, setting.user);
                        }

                        // Settings are saved before the initialized flag and the next run time, so
                        // both are written only after a successful save.
                        store.saveSettings(context, setting);

                        // SAVE INITIALIZED SETTINGS FLAG
                        if (PreferenceStore.getMsisdn(context, clientInfo) != null) {
                            String imsi = clientInfo.telephonyInfo != null ? clientInfo.telephonyInfo.imsi : null;
                            SharedPreferences.Editor editor = PreferenceStore.getPrefs(context).edit();
                            // When an IMSI is known it is appended after an underscore, so each
                            // SIM gets its own initialized flag.
                            editor.putBoolean("com.trehub.initialized" +(imsi != null? "_" + imsi : ""), true);
                            PushUtils.commitPreferences(editor);
                        }

                        // Example: syncPeriod 30 gives 1,800,000 ms for both the next run and the
                        // alarm; 0 leaves syncPeriodMillis at 0, so the alarm is not rescheduled,
                        // and the next run falls back to 604,800,000 ms, seven days.
                        Integer sysInt = (setting.syncPeriod != null && setting.syncPeriod != 0) ? setting.syncPeriod : 0;
                        syncPeriodMillis = sysInt * 60 * 1000;
                        long nextExecInterval;
                        if (sysInt > 0) {
                            nextExecInterval = sysInt * 60 * 1000;
                        } else {
                            nextExecInterval = 7 *24*60 * 60 *1000;
                        }
                        Logger.log(context ,"ConfigurationService", "nextSync [" + nextExecInterval +"]");
                        // store next settings run: sync period (minutes) * 60 * 1000 (millis), one week if unset
                        PreferenceStore.setNextSettingsRun(context, now + nextExecInterval);

                        // Dialogs open only after the merged settings are saved, so the pop-up
                        // limits and reopenTime they use are the new ones.
                        if (planningInfos != null) {
                            startDuePlannings(context, setting, planningInfos);
                        }
                    }
                }
            }

            // Given this check, the inner conditions always hold, so each such run clears the
            // stored registration id for uid and starts registerInBackground with the server's
            // user id.
            if (setting != null  && !setting.registered && setting.user != null) {
                boolean registered = PreferenceStore.isRegistered(context, uid);

                if (!registered || !setting.registered) {
                    if (!setting.registered) {
                        // RESET REGISTRATION ID FOR REGISTRATION
                        PreferenceStore.saveRegistrationId(context, uid, null);
                    }
                    store.registerInBackground(context, setting.user);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means parse errors in the time window or failures in the server
            // calls are logged and the finally block still runs.
            Logger.error(context ,"ConfigurationService", "Configuration service run error", e);
        } finally {
            try {
                // getNextSync returns the period last stored by setNextSync; e.g. stored 1,800,000
                // and new 1,800,000 leave the alarm alone, while a new 3,600,000 reschedules it
                // and stores the new value.
                long dalay = PreferenceStore.getNextSync(context);

                Logger.log(context ,"ConfigurationService", "next syncPeriod[" + syncPeriodMillis + "] - old dalay[" + dalay +"] - " +
                        " next execution at [" + (now + syncPeriodMillis) +"]");
                if (dalay != syncPeriodMillis &&  syncPeriodMillis > 0) {
                    scheduleSyncAlarm(context, syncPeriodMillis);
                    PreferenceStore.setNextSync(context, syncPeriodMillis);
                }
            } catch (Throwable e) {
                Logger.warn(context ,"ConfigurationService", "Throwable ", e);
            }

            // The lock is released only while held, so the release never runs on a lock that is no
            // longer held.
            if (wl != null && wl.isHeld()) {
                wl.release();
            }
        }
	}
}
