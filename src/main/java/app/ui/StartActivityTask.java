/*
 * Deferred task that, when run, starts an activity for a result on behalf of a fragment, going
 * through the fragment's host activity so the result returns to that fragment.
 */
package app.ui;

import android.app.Fragment;
import android.content.Intent;

final class StartActivityTask implements Runnable {
	// Fields
	final Fragment fragment;
	final Intent intent;
	final int requestCode;


	// Constructors
	StartActivityTask(Fragment fragment, Intent intent, int requestCode) {
		super();
		this.fragment = fragment;
		this.intent = intent;
		this.requestCode = requestCode;
	}

	// Handlers
	@Override
	public final void run() {
		Fragment fragment = this.fragment;
		Intent intent = this.intent;
		int requestCode = this.requestCode;
		// Fails fast if the fragment is no longer attached by the time the task runs.
		if (fragment.getActivity() == null) {
			throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
		}
		fragment.getActivity().startActivityFromFragment(fragment, intent, requestCode);
	}
}
