/*
 * Picks one flag-transform strategy at class load according to API level, and routes every
 * clearFlag call through it.
 */
package app.ui;

import android.os.Build;

public final class FlagMask {

    static FlagOp impl;

    static {
        // On API 17 and up the value goes through GravityCompat.getAbsoluteGravity with the second
        // argument; below that only bit 0x00800000 is cleared and the second argument is ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            impl = new NewerImpl();
        } else {
            impl = new LegacyImpl();
        }
    }

    interface FlagOp {
        int apply(int flags, int keys);
    }

    static class NewerImpl implements FlagOp {
        @Override public int apply(int flags, int keys) {
            return GravityCompat.getAbsoluteGravity(flags, keys);
        }
    }

    static class LegacyImpl implements FlagOp {
        @Override public int apply(int flags, int keys) {
            return flags & ~0x00800000;
        }
    }

    public static int clearFlag(int flag, int key) {

        return impl.apply(flag, key);
    }
}
