/*
 * A contract with two callbacks, one for start and one for stop.
 */
package app.ui;

public interface LifecycleListener{

	void onStart();

	void onStop();

}
