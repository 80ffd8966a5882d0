/*
 * Contract for an object that stores a single Drawable and hands it back.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {

    void setDrawable(Drawable drawable);

    Drawable getDrawable();

}
