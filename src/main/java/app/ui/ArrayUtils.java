/*
 * Null-tolerant hashing and equality helpers for object and long arrays, plus shared UTF-8 charset
 * and lock constants. The object helpers skip null elements, so arrays that differ only in their
 * nulls compare equal and hash alike.
 */
package app.ui;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ArrayUtils {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final Object LOCK;

    static {
        Charset.forName("ISO-8859-1");
        LOCK = new Object();
    }

    /**
     * Nulls are skipped rather than hashed, matching equalsObjects: [null, "x"] and ["x"] give the
     * same value.
     */
    public static int hashObjects(Object[] a) {
        if (null == a) {
            return 0;
        }

        int result = 0;
        for (Object element : a) {
            if (null != element) {
                result = 31 * result + element.hashCode();
            }
        }

        return result;
    }

    /**
     * A null array and an empty one both hash to 0, because equalsLongs treats them as equal.
     */
    public static int hashLongs(long[] a) {
        return (null == a || 0 == a.length) ? 0 : Arrays.hashCode(a);
    }

    public static boolean equalsLongs(long[] a, long[] b) {
        return (null == a || 0 == a.length)
                ? (null == b || 0 == b.length)
                : Arrays.equals(a, b);
    }

    public static boolean equalsObjects(Object[] a, Object[] b) {
        final int a_len = (null == a) ? 0 : a.length;
        final int b_len = (null == b) ? 0 : b.length;

        int i, j;
        boolean both_end, end;
        // Each pass skips nulls in both arrays, then compares the next non-null pair; ["x", null]
        // against [null, "x"] is true.
        for (i = 0, j = 0; ; ) {
            for (; i < a_len && null == a[i]; ++i) {
                // .. pass
            }
            for (; j < b_len && null == b[j]; ++j) {
                // .. pass
            }

            both_end = i >= a_len && j >= b_len;
            end = i >= a_len || j >= b_len;
            if (both_end) {
                return true;
            }
            if (end || !a[i].equals(b[j])) {
                return false;
            }

            ++i;
            ++j;
        }
    }

}
