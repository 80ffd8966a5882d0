/*
 * Asks the PackageManager whether this app declares a service of the given class name and whether
 * it is enabled.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/** Measurement component held by MeasurementContext; tells whether the app declares a service. */
public class ComponentChecker {

    /** True when the app's manifest declares the named service and it is enabled. */
    public static boolean checkComponent(Context context, String serviceClassName) {
        try {
            // Flags 0 asks for no extra metadata.
            ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, serviceClassName), 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
