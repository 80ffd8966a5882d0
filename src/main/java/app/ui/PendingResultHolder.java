/*
 * Result listener that holds a reference to the PhonePermissionChecker that created it.
 */
package app.ui;

public final class PendingResultHolder implements ResultNotifier.Listener {
    private PhonePermissionChecker owner;

    PendingResultHolder(PhonePermissionChecker checker) {
        this.owner = checker;
    }
}
