/*
 * Plain public progress fields that callers update directly. handleException stores the error,
 * sets state to -1, zeroes every other number and sets fileName to null.
 */
package app.ui;

/** Progress of the zip operation in course; an error ends it and is kept in exception. */
public final class ProgressMonitor {
    public int state;
    public long totalWork;
    public long bytesDone;
    public int currentOperation;
    public int percentDone;
    public int fileIndex;
    public String fileName;
    public Throwable exception;

    public void handleException(Throwable ex) {
        exception = ex;
        state = -1;
        currentOperation = 0;
        fileName = null;
        totalWork = 0;
        bytesDone = 0;
        percentDone = 0;
        fileIndex = 0;
    }
}
