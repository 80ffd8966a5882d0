/*
 * Click handler that sends profiles with a hybrid type to ContactRouterActivity after setting
 * AnimHost.openedFromUpgrade, and otherwise marks BillRepository as loaded and opens AppState.
 * Both routes go through the grandparent MainTabActivity.
 */
package app.ui;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
    UpgradeClickListener(AnimHost animHost) {
        owner = animHost;
    }

    private AnimHost owner;

    @Override
    public final void onClick(View view) {
        if (ProfileDataProvider.hasHybridType()) {
            AnimHost.openedFromUpgrade = true;
            ((MainTabActivity) owner.getParent().getParent()).navigateTo(ContactRouterActivity.class.getName());
            return;
        }
        BillRepository.getInstance(owner.getApplicationContext()).loaded = true;
        ((MainTabActivity) owner.getParent().getParent()).navigateTo(AppState.class.getName());
    }
}
