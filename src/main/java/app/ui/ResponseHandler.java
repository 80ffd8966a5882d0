/*
 * Declares a base response handler whose isRetryable defaults to false, plus a callback for
 * animations, progress and JSON responses.
 */
package app.ui;

import org.json.JSONObject;

public abstract class ResponseHandler {

	public boolean isRetryable() {
		return false;
	}

	public interface Callback<D> {

	  void loadBackgroundFrames(String animName);

	  void buildStandbyAnim();

	  void stopAnims();

		void onProgress(String text, int time);

		void onResponse(JSONObject response);
  }
}
