/*
 * Starts the framework CursorAdapter with no cursor and flags 0, so there is no auto-requery or
 * content observer. replaceCursor uses changeCursor, which closes the previous cursor.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/** The framework CursorAdapter, started without a cursor; replaceCursor swaps in a new one (closing the old). */
public abstract class CursorAdapterBase extends CursorAdapter {
    public CursorAdapterBase(Context context) {
        super(context, null, 0);
    }

    public void replaceCursor(Cursor cursor) {
        changeCursor(cursor);
    }
}
