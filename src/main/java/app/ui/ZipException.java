/*
 * A checked exception that carries either a text message or a wrapped cause.
 */
package app.ui;

/** Error while reading or extracting a zip archive. */
public class ZipException extends Exception {
    public ZipException(String message) {
        super(message);
    }

    public ZipException(Throwable cause) {
        super(cause);
    }
}
