package app.ui;

/** What an AbstractSession makes for a dialog fragment; callers only name the type. */
public abstract class Session {
}
