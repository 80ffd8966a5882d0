package app.ui;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Chooses the next screen from the TRIms response. When the response has no data, it falls back to
 * InfoActivity.
 */
final class TrimsResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private ItemDetailActivity owner;

    TrimsResponseHandler(ItemDetailActivity itemDetailActivity) {
        this.owner = itemDetailActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ItemDetailActivity.access$300();
        // A missing "data" object sends the user to the same InfoActivity screen that
        // loadBackgroundFrames opens.
        if (jSONObject.optJSONObject("data") == null) {
            Intent intent = new Intent(this.owner, InfoActivity.class);
            intent.putExtra("id", this.owner.item.itemId);
            intent.putExtra("#package", this.owner.item.packageCode);
            intent.putExtra(IntentKeys.subtitle, "TRIms");
            ((NavigationHost) this.owner.getParent()).startChildActivity(this.owner.getClass().getName(), intent);
            // Without this return, a second screen would be started below.
            return;
        }
        System.out.println(" jdoe = masuk true ");
        Intent intent2 = new Intent(this.owner, TrimsResultActivity.class);
        intent2.putExtra(IntentKeys.subtitle, "TRIms");
        // An empty tkcCode is passed here, and TrimsResultActivity reads that extra when a tag
        // item is clicked.
        intent2.putExtra(IntentKeys.tkcCode, "");
        // The whole response travels as a JSON string, so the receiver has to parse it again.
        intent2.putExtra("TRIMS_SUCCESS", jSONObject.toString());
        ((NavigationHost) this.owner.getParent()).startChildActivity(this.owner.getClass().getName(), intent2);
    }

    @Override
    public final void buildStandbyAnim() {
        ItemDetailActivity.access$000();
        ItemDetailActivity.access$100(this.owner);
    }

    @Override
    public final void stopAnims() {
        ItemDetailActivity.access$800();
        ItemDetailActivity.access$400(this.owner);
    }

    @Override
    public final void onProgress(String str, int i) {
        ItemDetailActivity.access$700();
        ItemDetailActivity.access$200(this.owner, str);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        ItemDetailActivity.access$500();
        // This callback navigates to the InfoActivity fallback instead of showing a message.
        Intent intent = new Intent(this.owner, InfoActivity.class);
        intent.putExtra("id", this.owner.item.itemId);
        intent.putExtra("#package", this.owner.item.packageCode);
        intent.putExtra(IntentKeys.subtitle, "TRIms");
        ((NavigationHost) this.owner.getParent()).startChildActivity(this.owner.getClass().getName(), intent);
    }
}
