/*
 * Writer that turns written characters into Android debug log lines under a fixed tag, one Log.d
 * call per completed line.
 */
package app.ui;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public final void close() {
        flushLine();
    }

    @Override
    public final void flush() {
        flushLine();
    }

    @Override
    public final void write(char[] buf, int offset, int count) {
        char c;
        for (int i = 0; i < count; i++) {
            // The newline is never logged itself. Text after the last newline waits in the buffer
            // until flush or close.
            if ((c = buf[offset + i]) == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }

    private void flushLine() {
        // An empty buffer skips logging, so writing "a\n\nb\n" logs only "a" and "b".
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
