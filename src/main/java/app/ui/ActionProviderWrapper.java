/*
 * Adapts a platform ActionProvider for menu items. createWrapper wraps each provider in
 * VisibilityWrapper. That wrapper forwards visibility queries and action view creation to the
 * provider, and passes the provider's visibility-change callbacks on to the menu's
 * VisibilityCallback.
 */
package app.ui;

import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

class ActionProviderWrapper extends ActionMenuItemWrapper {

    class VisibilityWrapper extends ActionMenuItemWrapper.ProviderWrapper implements
            android.view.ActionProvider.VisibilityListener {

        /**
         * Null until setVisibilityListener is called; onActionProviderVisibilityChanged checks it
         * before use.
         */
        MenuCallback.VisibilityCallback listener;

        public VisibilityWrapper(Context context, ActionProvider actionprovider)
        {
            super(context, actionprovider);
        }

        @Override
        public boolean overridesItemVisibility()
        {
            boolean flag = actionProvider.overridesItemVisibility();
            return flag;
        }

        @Override
        public View createActionView(MenuItem menuitem)
        {
            View view = actionProvider.onCreateActionView(menuitem);
            return view;
        }

        @Override
        public boolean isVisible()
        {
            return actionProvider.isVisible();
        }

        @Override
        public void onActionProviderVisibilityChanged(boolean flag)
        {
            // The new visibility flag is dropped; the callback only learns that a change happened.
            if(listener != null)
                listener.onVisibilityChanged();
        }

        @Override
        public void setVisibilityListener(MenuCallback.VisibilityCallback visibilitylistener)
        {
            listener = visibilitylistener;
            // This wrapper registers itself with the provider only while a callback exists, so
            // passing null also unhooks it from the provider.
            actionProvider.setVisibilityListener(visibilitylistener != null ? this : null);
        }
    }


    ActionProviderWrapper(Context context, MenuItemImpl supportMenuItem)
    {
        super(context, supportMenuItem);
    }

    @Override
    ActionMenuItemWrapper.ProviderWrapper createWrapper(ActionProvider actionprovider)
    {
        return new VisibilityWrapper(context, actionprovider);
    }
}
