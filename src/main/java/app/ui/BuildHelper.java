/*
 * Global vector-drawable flag; it is volatile so a change on one thread is seen by readers on
 * other threads.
 */
package app.ui;

/** Whether vector drawables are loaded through ContextResources on levels without native support. */
public final class BuildHelper {
    /** Off unless the app turns it on. */
    public static volatile boolean vectorEnabled;

    public static boolean isVectorEnabled() {
        return vectorEnabled;
    }
}
