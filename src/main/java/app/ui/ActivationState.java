/*
 * Two values for whether the component is switched on or off; the enum carries nothing else.
 */
package app.ui;

/** Whether the planning component is switched on for this device (the server's "status"). */
public enum ActivationState {
	ACTIVE, DEACTIVE
}
