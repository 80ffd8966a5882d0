package app.ui;

import android.view.View;

/**
 * Click handler that closes the given installment screen, used for its cancel button.
 */
final class FinishClickListener3 implements View.OnClickListener {
    private InstallmentActivity activity;

    FinishClickListener3(InstallmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
