package app.ui;

/**
 * Base class for handlers of integer action codes.
 */
public abstract class ActionCode {

    /**
     * Handle a numeric action code.
     *
     * @param code the action code
     */
    public abstract void handleCode(int code);

    /** Integer action codes. */
    public static final class ActionCodes {
        /**
         * Only these values are defined, so valid codes run 1, 2, 4, 5, 6.
         */
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int FOUR = 4;
        public static final int FIVE = 5;
        public static final int SIX = 6;

        /**
         * Holds constants only; the protected constructor limits creation to subclasses.
         */
        protected ActionCodes() {}
    }
}
