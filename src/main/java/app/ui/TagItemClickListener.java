/*
 * On click, stops the TrimsResultActivity's animations and then calls handleAction with the
 * intent's tkcCode extra, the stored key, the clicked view's tag and the stored value.
 */
package app.ui;

import android.view.View;

final class TagItemClickListener implements View.OnClickListener {
    private String key;
    private TrimsResultActivity screen;
    private String value;

    TagItemClickListener(TrimsResultActivity trimsResultActivity, String str, String str2) {
        this.screen = trimsResultActivity;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void onClick(View view) {
        this.screen.stopAnims();
        // The clicked view's tag must be a String or null, or this cast throws ClassCastException.
        this.screen.handleAction(this.screen.getIntent().getStringExtra(IntentKeys.tkcCode), this.key, (String) view.getTag(), this.value);
    }
}
