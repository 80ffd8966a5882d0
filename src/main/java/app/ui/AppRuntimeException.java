package app.ui;

import android.util.AndroidRuntimeException;

/**
 * Unchecked exception that carries only a detail message.
 */
final class AppRuntimeException extends AndroidRuntimeException {

    /**
     * Creates a runtime Exception with the specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public AppRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
