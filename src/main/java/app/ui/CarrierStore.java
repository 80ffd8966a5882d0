/*
 * Content-provider access to the telephony carriers table. Lookups find an APN's _id by name, and
 * inserts and updates write a CarrierInfo through toValues. selectCarrier looks the name up again
 * and points the preferred-APN row at that id. Entries are matched by name only, so the first row
 * with a given name wins.
 */
package app.ui;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes APN entries through the telephony Carriers content provider and sets the
 * preferred APN.
 */
public final class CarrierStore {
    private static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static boolean hasCarrier(Context context, String name) {
        return findCarrierId(context, name) != -1;
    }

    /** Returns the _id of the first entry with this name, or -1 when there is none. */
    public static int findCarrierId(Context context, String name) {
        Cursor cursor = context.getContentResolver().query(CARRIERS_URI, new String[]{"_id"}, "name=?", new String[]{name}, null);
        // A null cursor from the resolver counts as not found.
        if (cursor == null) {
            return -1;
        }
        try {
            // Only the first match is read, and the cursor is closed on every path.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    public static void insertCarrier(Context context, CarrierInfo carrier) {
        context.getContentResolver().insert(CARRIERS_URI, toValues(carrier));
    }

    public static void updateCarrier(Context context, int carrierId, CarrierInfo carrier) {
        context.getContentResolver().update(ContentUris.withAppendedId(CARRIERS_URI, carrierId), toValues(carrier), null, null);
    }

    /** Makes the entry with this name the preferred APN. */
    public static void selectCarrier(Context context, String name) {
        int carrierId = findCarrierId(context, name);
        // An unknown name changes nothing.
        if (carrierId == -1) {
            return;
        }
        ContentValues values = new ContentValues();
        // The preferred-APN row stores the chosen entry's _id under apn_id.
        values.put("apn_id", carrierId);
        context.getContentResolver().update(PREFERRED_APN_URI, values, null, null);
    }

    private static ContentValues toValues(CarrierInfo carrier) {
        ContentValues values = new ContentValues();
        values.put("name", carrier.name);
        values.put("apn", carrier.apn);
        values.put("type", carrier.apnType);
        values.put("protocol", carrier.apnProtocol);
        values.put("mcc", carrier.mcc);
        values.put("mnc", carrier.mnc);
        // numeric is the two codes joined as text, so mcc "123" and mnc "45" give "12345".
        values.put("numeric", carrier.mcc + carrier.mnc);
        values.put("bearer", carrier.networkType);
        return values;
    }
}
