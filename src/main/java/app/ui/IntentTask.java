/*
 * Runs the owner's handleIntent for one stored intent on the AsyncTask background thread and
 * yields null as the task result.
 */
package app.ui;

import android.content.Intent;
import android.os.AsyncTask;

final class IntentTask extends AsyncTask {

    private Intent intent;
    private IntentDispatcher owner;

    @Override
      protected final Object doInBackground(final Object[] params) {
         owner.handleIntent(intent);
          return null;
      }

    IntentTask(IntentDispatcher _owner, Intent _intent) {
        super();
        owner = _owner;
        intent = _intent;
    }
}
