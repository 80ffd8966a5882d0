package app.ui;

import android.content.Context;

import app.ui.u14ed;
import app.ui.u285;
import app.ui.u5f1;

public interface PageSource {
    void attach(Context context, u285 menu);

    boolean canHandle(u5f1 item);

    void setSelected(u285 menu, boolean selected);

    void setVisible(boolean visible);

    boolean isEmpty();

    boolean remove(u5f1 item);

    boolean add(u14ed subMenu);


    public static interface PageSourceListener {
        boolean isActive(u285 menu);

        void setActive(u285 menu, boolean active);
    }
}
