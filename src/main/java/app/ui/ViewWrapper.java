/*
 * FrameLayout wrapper whose static wrapInContainer builds a new wrapper that takes over the
 * content view's layout params and holds that view filling it.
 */
package app.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout that saves and restores only its own state, not the state of its children.
 */
final class ViewWrapper extends FrameLayout {
    static ViewWrapper wrapInContainer(ViewWrapper contentView) {
        ViewWrapper container;

        container = new ViewWrapper(contentView.getContext());

        final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Null params are not copied, so the container keeps its own unset params.
        if (lp != null) {
            container.setLayoutParams(lp);
        }

        // The content view is reset to MATCH_PARENT in both directions so it fills the wrapper,
        // whatever size its old params gave.
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        container.addView(contentView);
        return container;
    }

    public ViewWrapper(Context context) {
        super(context);
    }

    @Override
    protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saving and restoring run on this view only. Children inside the wrapper are passed over
        // by the hierarchy's state pass.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}
