/*
 * Plain result holder: a success flag, false by default, and a message.
 */
package app.ui;

public final class StatusInfo {

    public boolean success;
    public String message;

    public StatusInfo()
    {}
}
