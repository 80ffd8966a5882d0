package app.ui;

/**
 * The planning component's log calls (log, debug, info, warn, error with a context and a tag): DebugLog's.
 */
public class Logger extends DebugLog {
}
