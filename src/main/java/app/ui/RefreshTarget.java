/*
 * Abstract base for what RefreshTask restarts: refresh takes a first delay, a period and a restart
 * flag, and its subclasses hold currentValue and refreshDelay.
 */
package app.ui;

/**
 * What RefreshTask restarts from its timer: something that refreshes every currentValue ms after a
 * first wait, with refreshDelay telling whether it restarts itself after a pause.
 */
abstract class RefreshTarget {
    long currentValue;
    boolean refreshDelay;

    abstract void refresh(long delay, long period, boolean restart);
}
