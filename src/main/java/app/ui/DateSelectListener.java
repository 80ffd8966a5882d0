/*
 * Forwards a calendar date pick to the date dialog's own listener, closing the dialog first so the
 * picker is gone before that listener reacts.
 */
package app.ui;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

final class DateSelectListener implements DateChangeListener
{
    private DateRequestActivity.DatePickerDialog dialog;
    
    DateSelectListener(final DateRequestActivity.DatePickerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onDateSelected(final MaterialCalendarView materialCalendarView, final CalendarDay calendarDay) {
        this.dialog.dismiss();
        this.dialog.listener.onDateSelected(materialCalendarView, calendarDay);
    }
}
