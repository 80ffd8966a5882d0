/*
 * Calendar utilities: Fields.copyDate sets the target's year, month and day of month from the
 * source and leaves its other fields unchanged.
 */
package app.ui;

import java.util.Calendar;

/**
 * Calendar helpers of the calendar views.
 */
final class CalendarHelper {
	static final class Fields {
		/** Copies the year, month and day of one calendar into another. */
		static void copyDate(Calendar from, Calendar to) {
			to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
		}
	}
}
