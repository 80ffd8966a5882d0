/*
 * Gives callers one static API for a CompoundButton's tint list, tint mode and button drawable,
 * and routes each call through a strategy chosen once by SDK level. The static initializer picks
 * the strategy before any public method can run, and every public method forwards to it. The
 * strategies form a chain: BaseImpl uses the base helper for everything, Api21Impl swaps in the
 * API 21 helper for both tint calls, and Api23Impl also swaps in the API 23 helper for
 * getButtonDrawable.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {
   
    /**
     * Assigned only by the static initializer, so every call in a process uses the same strategy.
     */
    private static CompoundButtonImpl IMPL;

    public static void setButtonTintList(CompoundButton button, ColorStateList list) {
        CompoundButtonCompat.IMPL.setButtonTintList(button, list);
    }

    static {
        CompoundButtonImpl compoundButtonImpl3;
        int sdkInt;
        // Example: SDK 23 or above gets Api23Impl, SDK 21 or 22 gets Api21Impl, and anything lower
        // gets BaseImpl. On SDK 22, tinting uses the API 21 helper while getButtonDrawable still
        // falls back to the base helper.
        if ((sdkInt = Build.VERSION.SDK_INT) > 22) {
        	compoundButtonImpl3 = new Api23Impl();
        }
        else if (sdkInt >= 21) {
            CompoundButtonImpl compoundButtonImpl = new Api21Impl();
            compoundButtonImpl3 = compoundButtonImpl;
        }
        else {
        	compoundButtonImpl3 = new BaseImpl();
        }
        CompoundButtonCompat.IMPL = compoundButtonImpl3;
    }

    static class Api21Impl extends BaseImpl
    {@Override
        public void setButtonTintList(final CompoundButton compoundButton, final ColorStateList buttonTintList) {
            CompoundButtonApi21Helper.setButtonTintList(compoundButton, buttonTintList);
        }
        
        @Override
        public void setButtonTintMode(final CompoundButton compoundButton, final PorterDuff.Mode mode) {
            CompoundButtonApi21Helper.setButtonTintMode(compoundButton, mode);
        }
    }

    interface CompoundButtonImpl
{    void setButtonTintList(CompoundButton p0, ColorStateList p1);
    
    void setButtonTintMode(CompoundButton p0, PorterDuff.Mode p1);
    
    Drawable getButtonDrawable(CompoundButton p0);}

    static class BaseImpl implements CompoundButtonCompat.CompoundButtonImpl
{    @Override
        public void setButtonTintList(final CompoundButton compoundButton, final ColorStateList buttonTintList) {
            CompoundButtonBaseHelper.setButtonTintList(compoundButton, buttonTintList);
        }
        
        @Override
        public void setButtonTintMode(final CompoundButton compoundButton, final PorterDuff.Mode mode) {
            CompoundButtonBaseHelper.setButtonTintMode(compoundButton, mode);
        }
        
        @Override
        public Drawable getButtonDrawable(final CompoundButton compoundButton) {
             return CompoundButtonBaseHelper.getButtonDrawable(compoundButton) ;
        }
    }

    static class Api23Impl extends Api21Impl
    {@Override
        public Drawable getButtonDrawable(final CompoundButton compoundButton) {
              return CompoundButtonApi23Helper.getButtonDrawable(compoundButton);
        }
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return CompoundButtonCompat.IMPL.getButtonDrawable(button);
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        CompoundButtonCompat.IMPL.setButtonTintMode(button, mode);
    }

}
