package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for material-calendarview's CalendarDay (the library is not served as a jar): one day as
 * year, month (0-11) and day of month, with the Calendar and Date its users build for it on first use.
 */
public final class CalendarDay {
    /** Year. */
    public final int year;
    /** Month, 0-11 as in Calendar. */
    public final int month;
    /** Day of month. */
    public final int day;
    /** The day's Calendar, built by its user on first use. */
    public Calendar calendar;
    /** The day's Date, built by its user on first use. */
    public Date date;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The first day of the given month. */
    public static CalendarDay from(int year, int month) {
        return new CalendarDay(year, month, 1);
    }
}
