package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * Stand-in for material-calendarview's MaterialCalendarView (the library is not served as a
 * jar): the framework's CalendarView, telling its listener the day the user picks.
 */
public class MaterialCalendarView extends CalendarView {

    /** Hears the day the user picks. */
    public interface OnDateChangedListener {
        void onDateSelected(MaterialCalendarView widget, CalendarDay date);
    }

    /**
     * This stub is a framework CalendarView underneath, unlike the library's MaterialCalendarView,
     * which is a ViewGroup that draws its own pages.
     */
    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangedListener(final OnDateChangedListener listener) {
        setOnDateChangeListener(listener == null ? null : new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                listener.onDateSelected(MaterialCalendarView.this, new CalendarDay(year, month, dayOfMonth));
            }
        });
    }
}
