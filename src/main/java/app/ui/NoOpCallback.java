/*
 * Implements ResponseHandler.Callback so that each response, progress and animation event is
 * ignored, and keeps the NotificationActivity that created it.
 */
package app.ui;

import org.json.JSONObject;

final class NoOpCallback implements ResponseHandler.Callback
{

    private NotificationActivity activity;

    NoOpCallback(NotificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        //no-op
    }

    @Override
    public final void onProgress(String progress, int smsRemaining)
    {
        //no-op
    }

    @Override
    public final void loadBackgroundFrames(String progress)
    {
        //no-op
    }

    @Override
    public final void buildStandbyAnim()
    {
        //no-op
    }

    @Override
    public final void stopAnims()
    {
        //no-op
    }
}
