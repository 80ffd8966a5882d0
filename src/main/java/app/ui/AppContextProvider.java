/*
 * Context wrapper that a MeasurementGate works in; as its own ConfigProvider it answers getContext
 * with itself, so subclasses only add the flag answers.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;

/** The app context a MeasurementGate works in, which also answers its flags. */
public abstract class AppContextProvider extends ContextWrapper implements MeasurementGate.ConfigProvider {
    protected AppContextProvider(Context base) {
        super(base);
    }

    @Override
    public AppContextProvider getContext() {
        return this;
    }
}
