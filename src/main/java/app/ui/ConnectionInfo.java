/*
 * Holds a host, port and path segments, and offers a static check of whether an installed package
 * is in the stopped state.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class ConnectionInfo {
   public String host;
   public int port;
   public ArrayList pathSegments = new ArrayList<>();

   // 0x200000 is ApplicationInfo.FLAG_STOPPED.
   public static boolean isPackageStopped(Context context, String packageName) {
      PackageManager packageManager = context.getPackageManager();
      boolean stopped = false;

      int flags;
      try {
         ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
         flags = info.flags;
      } catch (PackageManager.NameNotFoundException e) {
         // An unknown package is reported as not stopped, because its flags cannot be read.
         return stopped;
      }

      // Any non-zero result of the mask means the bit is set, so the method returns true.
      int stoppedBit = flags & 2097152;
      stopped = false;
      if(stoppedBit != 0) {
         stopped = true;
      }

      return stopped;
   }
}
