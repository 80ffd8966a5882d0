/*
 * Static helpers that cast an untyped record to AccessibilityRecord and set its maximum horizontal
 * or vertical scroll offset to the given value.
 */
package app.ui;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordCompat
{
	public static void setMaxScrollX2(Object record, int value)
	{
		((AccessibilityRecord)record).setMaxScrollX(value);
	}

	public static void setMaxScrollY2(Object record, int value)
	{
		((AccessibilityRecord)record).setMaxScrollY(value);
	}
}
