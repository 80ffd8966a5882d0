/*
 * Turns request callbacks from the click listener's action into dialogs on the parent of that
 * listener's owner. Each callback first closes every open ApiClientFragment dialog, then shows
 * server or progress text, or the owner's positive or negative dialog.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionResponseHandler implements ResponseCallback.ResponseCallbackListener
{
    private InvoiceEmailClickListener  clickListener;

    SessionResponseHandler(InvoiceEmailClickListener clickListener)
    {
        this.clickListener	= clickListener;
    }

    /**
     * Only the response's message dialog gets a DismissOnClickListener; if the message key is
     * missing, the error is logged and, with earlier dialogs already closed, nothing is shown.
     */
    @Override
    public final void onResponse(JSONObject response)
    {
        ApiClientFragment.dismissAllDialogs();
        try
        {
            String message = response.getString("message");
            NavigationHelper.getInstance(clickListener.owner.getParent()).showDialog(null, -1, 2, message, new DismissOnClickListener(this));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public final void onProgress(String progress, int smsRemaining)
    {
        ApiClientFragment.dismissAllDialogs();
        NavigationHelper.getInstance(clickListener.owner.getParent()).showDialog(null, -1, 2, progress, null);
    }

    @Override
    public final void loadBackgroundFrames(String progress)
    {
        ApiClientFragment.dismissAllDialogs();
        NavigationHelper.getInstance(clickListener.owner.getParent()).showDialog(null, -1, 2, progress, null);
    }

    /**
     * These two map to the owner's positive and negative dialogs, both passing null.
     */
    @Override
    public final void buildStandbyAnim()
    {
        ApiClientFragment.dismissAllDialogs();
        clickListener.owner.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims()
    {
        ApiClientFragment.dismissAllDialogs();
        clickListener.owner.showNegativeDialog(null);
    }
}
