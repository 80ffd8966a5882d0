package app.ui;

import android.view.View;

/**
 * Marks the bill repository as loaded and switches the main tab host
 * to {@link AppState}.
 */
final class NavigateClickListener implements View.OnClickListener {
    private BillSelectionActivity fragment;

    NavigateClickListener(BillSelectionActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before switching tabs. Two getParent calls reach MainTabActivity, so
        // this screen must sit two hosts deep.
        BillRepository.getInstance(this.fragment.getApplicationContext()).loaded = true;
        ((MainTabActivity) this.fragment.getParent().getParent()).navigateTo(AppState.class.getName());
    }
}
