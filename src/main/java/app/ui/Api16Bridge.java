/*
 * Adapter between the framework's accessibility node provider and a CompatHolder: each call goes
 * to the holder, and the compat nodes that come back are unwrapped into framework objects.
 */
package app.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Answers the framework node provider's calls from a CompatHolder (node provider compat). */
class Api16Bridge implements CallbackWrapper.Callback {
    final CompatHolder.Factory factory;
    final CompatHolder holder;

    Api16Bridge(CompatHolder.Factory factory, CompatHolder holder) {
        this.factory = factory;
        this.holder = holder;
    }

    @Override
    public Object getItem(int position) {
        AccessibilityNodeInfoCompat info = holder.getPage(position);
        // A missing node is returned as null instead of being unwrapped.
        return info != null ? info.unwrap() : null;
    }

    @Override
    public List<Object> getChildren(String text, int flatPosition) {
        List<AccessibilityNodeInfoCompat> infos = holder.listPages(text, flatPosition);
        List<Object> result = new ArrayList<>();
        // A null list from the holder becomes an empty list, so callers always get a list.
        if (infos != null) {
            for (AccessibilityNodeInfoCompat info : infos) {
                result.add(info.unwrap());
            }
        }
        return result;
    }

    @Override
    public boolean onResult(int id, int mode, Bundle bundle) {
        return holder.handleCommand(id, mode, bundle);
    }
}
