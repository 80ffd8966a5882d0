package app.ui;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Hears the day picked in a calendar (the calendar library's listener, under the app's name).
 */
public interface DateChangeListener extends MaterialCalendarView.OnDateChangedListener {
}
