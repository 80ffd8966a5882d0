package app.ui;

/** Hands a pending result on to whoever waits for it. */
public final class ResultNotifier {
    /** Marks a holder of a pending result. */
    public interface Listener {
    }
}
