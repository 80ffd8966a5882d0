/*
 * Only an alias: the nested interface adds nothing to ResponseHandler.Callback.
 */
package app.ui;

/**
 * ResponseHandler.Callback under the name its API-request callers use.
 */
public interface ResponseCallback {
	interface ResponseCallbackListener extends ResponseHandler.Callback {
	}
}
