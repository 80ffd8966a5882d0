/*
 * Platform alert dialog whose message lives on a DialogController. onCreate copies that message
 * into the dialog before the base class builds its views, then stores the built message view back
 * on the controller. Builder only makes the dialog for a context.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Alert dialog whose message is kept on its controller: a message set there before show() is
 * shown, and controller.messageView is the message view once the dialog is built.
 */
public class AppAlertDialog extends AlertDialog {
	public final DialogController controller = new DialogController();

	protected AppAlertDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (controller.message != null) {
			setMessage(controller.message);
		}
		super.onCreate(savedInstanceState);
		controller.messageView = (TextView) findViewById(android.R.id.message);
	}

	public static class Builder {
		private final Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public AppAlertDialog create() {
			return new AppAlertDialog(context);
		}
	}
}
