package app.ui;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Performance timing helper.  Records per-stage durations for a module and
 * appends a summary to a log file on external storage.
 *
 * <p>All instrumentation is gated behind {@link #enabled}; when it is
 * {@code false} every instance method returns immediately.</p>
 */
public final class PerfLogger {

    /** @see AppConfig#cacheEnabled */
    public static final boolean enabled = AppConfig.cacheEnabled;

    /**
     * Fixed once at class load, so a process running past midnight keeps appending to the earlier
     * day's file.
     */
    private static String logFileName = "LOG_" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".txt";
    /**
     * Shared instance returned while disabled; it never gets a module name.
     */
    private static PerfLogger instance = new PerfLogger();
    private static HashMap timers = new HashMap();
    private String moduleName;

    /** Page load start time; {@link #logSummary()} turns it into the total load time. */
    public long totalLoadTime;

    /** Per-stage start times, replaced by durations when stopped, keyed by stage name. */
    public HashMap durations = new HashMap();
    public HashMap checkpoints = durations, timestamps = durations, startTimes = durations;

    /**
     * Return the profiler for {@code module}.  When {@link #enabled} is
     * {@code false} this returns a shared instance whose methods do nothing.
     *
     * @param module short tag identifying the screen
     */
    public static PerfLogger forModule(String module) {
        if (!enabled) return instance;
        // One instance per module until logSummary removes it; the next call then creates a fresh
        // one with empty durations.
        if (!timers.containsKey(module)) {
            PerfLogger timer = new PerfLogger();
            timer.moduleName = module;
            timers.put(module, timer);
        }
        return (PerfLogger) timers.get(module);
    }

    /**
     * Stop the timer for the named stage.
     *
     * @param key          stage name whose start time was recorded
     * @param flushModule  if {@code true} and the timer is registered, emit
     *                     the module summary and reset
     */
    public final void stopTimer(String key, boolean flushModule) {
        if (!enabled) return;
        // Only stages with a recorded start time are measured; an unknown key does nothing.
        Long l = (Long) this.durations.get(key);
        if (l == null) return;
        // Replaces the start time with elapsed ms: started at 1000, stopped at 1350 gives 350.
        this.durations.put(key, System.currentTimeMillis() - l.longValue());
        if (flushModule && timers.containsKey(this.moduleName)) {
            logSummary();
        }
    }

    /**
     * Build a human-readable summary of recorded stages, append it to the
     * log file, and unregister this module.
     */
    public final void logSummary() {
        if (!enabled) return;
        // Same conversion for the whole page, so totalLoadTime must hold the page start time when
        // this runs.
        this.totalLoadTime = System.currentTimeMillis() - this.totalLoadTime;
        String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append(timeStamp).append(" Breakdown Summary, Modul: ").append(this.moduleName).append('\n');
        int idx = 1;
        long sum = 0;
        Set entries = this.durations.entrySet();
        for (Object obj : entries) {
            Map.Entry entry = (Map.Entry) obj;
            // Every entry is summed as a duration, so all stages should be stopped before the
            // summary.
            sum += (Long) entry.getValue();
            sb.append(idx++)
                    .append(". ").append((String) entry.getKey())
                    .append("\t: ").append(entry.getValue())
                    .append(" ms.")
                    .append("(").append((((float) ((Long) entry.getValue()).longValue()) / ((float) this.totalLoadTime)) * 100.0f).append("%)")
                    .append("\n");
        }
        sb.append("Total API Req-Resp Time\t: ").append(sum)
                .append(" ms.")
                .append("(").append((((float) sum) / ((float) this.totalLoadTime)) * 100.0f).append("%)")
                .append("\n");
        // Render time is the page time left after the API stages: 1200 ms total with 350 ms of
        // stages gives 850 ms (70.83%).
        sb.append("Render Time\t\t: ").append(this.totalLoadTime - sum)
                .append(" ms.")
                .append("(").append((((float) (this.totalLoadTime - sum)) / ((float) this.totalLoadTime)) * 100.0f).append("%)")
                .append("\n");
        sb.append("Total Full Page load Time : ").append(this.totalLoadTime).append(" ms.")
                .append("\n\n");
        // Only the logcat line depends on animationsEnabled; the file write below always runs
        // while enabled.
        if (AppConfig.animationsEnabled) {
            Log.i("PerformaceLog".getClass().getName(), String.valueOf(sb.toString()));
        }
        saveToFile(sb.toString());
        // Unregisters the module so the next forModule call builds a new timer; this instance's
        // durations stay as they are.
        timers.remove(this.moduleName);
    }

    private static void saveToFile(String text) {
        if (!enabled) return;
        // mkdir creates only the last directory level under external storage.
        String root = Environment.getExternalStorageDirectory().toString() + File.separator + "bima_performance_log" + File.separator;
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(root + logFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Append mode, so each summary is added to the day's file instead of replacing it.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            try {
                writer.append(text);
            } finally {
                writer.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
