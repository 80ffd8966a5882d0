/*
 * Data holder for a message with title, subtitle, prefix, suffix, three named values and three
 * lists, plus a helper that builds a numeric id for a wake lock in this process.
 */
package app.ui;

import android.os.PowerManager;
import android.text.TextUtils;

import java.util.ArrayList;

public final class PendingMessage {
   public String title;
   public String subtitle;
   public String prefix;
   public String suffix;
   public NamedValue primaryValue;
   public NamedValue secondaryValue;
   public NamedValue tertiaryValue;
   public ArrayList items = new ArrayList<>();
   public ArrayList extras = new ArrayList<>();
   public ArrayList entries = new ArrayList<>();

   // Combines the process id and the lock's identity hash into one id.
   public static String uniqueLockId(PowerManager.WakeLock wakeLock) {
      long pid = (long)android.os.Process.myPid();
      long hash = System.identityHashCode(wakeLock);
      // The process id goes in the upper 32 bits and the identity hash in the lower ones; for
      // example, pid 3 and hash 7 give 12884901895.
      long combined = pid << 32 | hash;
      String id = String.valueOf(combined);
      // TextUtils.isEmpty(null) is true, so the tag is always empty and the plain decimal id is
      // returned.
      String tag = TextUtils.isEmpty(null)?"":null;
      String tagText = String.valueOf(tag);
      return tagText.length() != 0?id.concat(tagText):new String(id);
   }
}
