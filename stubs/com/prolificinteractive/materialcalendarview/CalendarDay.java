package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for material-calendarview's CalendarDay (the app calls it through the shrunk copy's
 * obfuscated members, which no served package has): one day as year, month (0-11) and day of
 * month, with the Calendar and Date its users build for it on first use.
 */
public final class CalendarDay {
    /** Year. */
    public final int ˎ;
    /** Month, 0-11 as in Calendar. */
    public final int ˋ;
    /** Day of month. */
    public final int ॱ;
    /** The day's Calendar, built by its user on first use. */
    public Calendar ˏ;
    /** The day's Date, built by its user on first use. */
    public Date ˊ;

    public CalendarDay(int year, int month, int day) {
        ˎ = year;
        ˋ = month;
        ॱ = day;
    }

    /** The first day of the given month. */
    public static CalendarDay ˊ(int year, int month) {
        return new CalendarDay(year, month, 1);
    }
}
