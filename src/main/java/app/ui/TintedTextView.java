/*
 * TextView that applies tinting to its background and compound drawables through two helpers. The
 * constructor loads both from the XML attributes. Background changes are forwarded to the
 * background helper, and drawable state changes reapply both tints. Every override checks its
 * helper for null.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TintedTextView extends TextView implements TintableBackground {
    private TintBackgroundHelper backgroundHelper;
    private DrawableInflater drawableManager;
    private TextHelper textHelper;

    public TintedTextView(Context context) {
        this(context, null);
    }

    public TintedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 16842884);
    }

    public TintedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context is passed to super before the helpers exist. The helpers are created
        // and loaded in this order, and compound tints are applied once at the end.
        super(ContextHolder.wrap(context), attrs, defStyleAttr);
        this.drawableManager = DrawableInflater.getInstance();
        this.backgroundHelper = new TintBackgroundHelper(this, this.drawableManager);
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        this.textHelper = TextHelper.create(this);
        this.textHelper.loadFromAttributes(attrs, defStyleAttr);
        this.textHelper.applyCompoundTints();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Fields are still null while the TextView constructor runs, and it may call these
        // overrides, hence the null checks.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundDrawable(background);
        }
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintList(tintList);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        // Returns null until the background helper exists.
        return this.backgroundHelper != null ? this.backgroundHelper.getTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.backgroundHelper != null ? this.backgroundHelper.getTintMode() : null;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (this.textHelper != null) {
            this.textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applySupportBackgroundTint();
        }
        if (this.textHelper != null) {
            this.textHelper.applyCompoundTints();
        }
    }
}
