/*
 * Handles the TRIms request started from ItemDetailActivity, and every callback first dismisses
 * all dialogs. A success with a "data" object opens TrimsResultActivity with the whole JSON under
 * "TRIMS_SUCCESS" and an empty tkcCode. A success without one, and loadBackgroundFrames, open
 * InfoActivity with the item's id and name. Navigation goes through the parent NavigationHost with
 * the owner's class name; the other failures show the positive or negative dialog, or a dialog
 * with the given string.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class TrimsResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private ItemDetailActivity owner;

    TrimsResponseHandler(ItemDetailActivity itemDetailActivity) {
        this.owner = itemDetailActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        BaseActivity2.dismissAllDialogs();
        if (jSONObject.optJSONObject("data") == null) {
            Intent intent = new Intent(this.owner, InfoActivity.class);
            // The item's name is stored under the "#package" key, and the subtitle is fixed to
            // "TRIms".
            intent.putExtra("id", this.owner.item.id);
            intent.putExtra("#package", this.owner.item.name);
            intent.putExtra(IntentKeys.subtitle, "TRIms");
            ((NavigationHost) this.owner.getParent()).navigate(this.owner.getClass().getName(), intent);
            // Ends the no-data path so only one screen is opened.
            return;
        }
        System.out.println(" jdoe = masuk true ");
        Intent intent2 = new Intent(this.owner, TrimsResultActivity.class);
        intent2.putExtra(IntentKeys.subtitle, "TRIms");
        intent2.putExtra(IntentKeys.tkcCode, "");
        intent2.putExtra("TRIMS_SUCCESS", jSONObject.toString());
        ((NavigationHost) this.owner.getParent()).navigate(this.owner.getClass().getName(), intent2);
    }

    @Override
    public final void buildStandbyAnim() {
        BaseActivity2.dismissAllDialogs();
        this.owner.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims() {
        BaseActivity2.dismissAllDialogs();
        this.owner.showNegativeDialog(null);
    }

    @Override
    public final void onProgress(String str, int i) {
        BaseActivity2.dismissAllDialogs();
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, str, null);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        BaseActivity2.dismissAllDialogs();
        // Takes the same InfoActivity route as a success without data, using the same three
        // extras.
        Intent intent = new Intent(this.owner, InfoActivity.class);
        intent.putExtra("id", this.owner.item.id);
        intent.putExtra("#package", this.owner.item.name);
        intent.putExtra(IntentKeys.subtitle, "TRIms");
        ((NavigationHost) this.owner.getParent()).navigate(this.owner.getClass().getName(), intent);
    }
}
