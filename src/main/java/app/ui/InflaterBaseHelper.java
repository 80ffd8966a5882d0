/*
 * Installs the app's ExtraMessages factory wrapped in a FactoryWrapper, so getFactory can
 * recognise and unwrap it. Any other factory, or none, reads back as null.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** Sets and reads back the app's view factory on a LayoutInflater. */
final class InflaterBaseHelper {

    static void setFactory(LayoutInflater inflater, ExtraMessages factory) {
        // An inflater accepts only one factory, and a second setFactory2 call throws
        // IllegalStateException.
        inflater.setFactory2(factory != null ? new FactoryWrapper(factory) : null);
    }

    static ExtraMessages getFactory(LayoutInflater inflater) {
        // getFactory also returns a Factory2, because Factory2 extends Factory.
        LayoutInflater.Factory factory = inflater.getFactory();
        return factory instanceof FactoryWrapper ? ((FactoryWrapper) factory).factory : null;
    }

    /** The framework's Factory2 handing each view to the app's factory. */
    static final class FactoryWrapper implements LayoutInflater.Factory2 {
        final ExtraMessages factory;

        FactoryWrapper(ExtraMessages factory) {
            this.factory = factory;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The old overload has no parent, so the factory gets null as parent.
            return factory.onCreateView(null, name, context, attrs);
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return factory.onCreateView(parent, name, context, attrs);
        }
    }
}
