/*
 * Cursor adapter that creates row views and drop-down views by inflating layout resources with the
 * system LayoutInflater, leaving the binding of cursor data to subclasses.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapterBase {
    private int dropDownLayout;
    private int itemLayout;
    private LayoutInflater inflater;

    public InflatingCursorAdapter(Context context, int layout) {
        super(context);
        this.itemLayout = layout;
        // Both kinds of view start with the same layout, and this class has no setter that changes
        // either one.
        this.dropDownLayout = layout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies only layout params and the list attaches
        // the returned view itself.
        return this.inflater.inflate(this.itemLayout, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(this.dropDownLayout, parent, false);
    }
}
