package app.ui;

import android.app.Dialog;
import android.content.Context;

import java.io.File;

/**
 * The app's alert dialog.
 */
public class AlertDialog2 extends Dialog {

    protected AlertDialog2(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder {
        private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        /** True when a su binary (or the Superuser app) is present on one of the usual paths. */
        public static boolean isRooted() {
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }
    }
}
