/*
 * Plain data holder filled by reflection: ServerConnection.fromJson sets public fields by name.
 * Renaming a field therefore changes which JSON key it reads, and only int, long, boolean, enum
 * and String fields can be filled.
 */
package app.ui;

/**
 * The planning component's settings, as the settings server sends them (each field under its own
 * name) and as PreferenceStore keeps them.
 */
public class Settings {
	public ActivationState status;
	public boolean initialized;
	public boolean registered;
	/**
	 * Boxed types let a value be absent and stay null when the key is missing, unlike the
	 * primitives initialized and registered, which default to false.
	 */
	public Boolean active;
	public Boolean dataRoaming;
	public Boolean forceUpgrade;
	public Boolean syncAtStartup;
	public Boolean syncRoaming;
	/** Minutes between two settings runs. */
	public Integer syncPeriod;
	/**
	 * Daily and weekly caps for the popup and status kinds, each split into overall, App and
	 * Content variants.
	 */
	public Integer maxDailyPopup;
	public Integer maxDailyPopupApp;
	public Integer maxDailyPopupContent;
	public Integer maxDailyStatus;
	public Integer maxDailyStatusApp;
	public Integer maxDailyStatusContent;
	public Integer maxWeeklyPopup;
	public Integer maxWeeklyPopupApp;
	public Integer maxWeeklyPopupContent;
	public Integer maxWeeklyStatus;
	public Integer maxWeeklyStatusApp;
	public Integer maxWeeklyStatusContent;
	/** Width and height of a dialog, in percent of the screen. */
	public Integer vperc;
	public Integer hperc;
	public Integer inactiveSyncDay;
	public Integer reopenTime;
	/** "HH:mm" window and the week days (Calendar.DAY_OF_WEEK digits) in which a full sync runs. */
	public String startSync;
	public String endSync;
	public String syncDays;
	public String message;
	public String nextVersion;
	public String newVersionTitle;
	public String newVersionMessage;
	public String acancelButton;
	public String ccancelButton;
	public String aokButton;
	public String cokButton;
	/**
	 * ServerConnection.post puts this in front of every request path, so it must end with '/'.
	 */
	public String baseUrl;
	public String sdfBaseUrl;
	public String sdcfBaseUrl;
	public String disclaimerAccept;
	public String disclaimerDecline;
	public String disclaimerMessage;
	public String pack;
	public String promotion;
	public String iccid;
	public String imsi;
	public String user;
	public String opt;
}
