/*
 * Adapts a support Toolbar to the ToolbarHost interface. It keeps its own copies of title,
 * subtitle, icon, logo, navigation icon, navigation description and custom view, and pushes them
 * into the toolbar according to the displayOptions bit mask. The constructor seeds these from the
 * toolbar and from the theme's ActionBar style, then applies them through setProgress, which
 * stores a new mask and reapplies only the bits that changed. The update helpers consult the
 * current mask, so values stored while a bit is off reach the toolbar only when setProgress later
 * turns it on. Menu calls reach into the toolbar's menu and menu view, with one
 * ActionMenuPresenter created lazily and reused.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ui.PageSource.PageSourceListener;
import com.talvarel.bima.tablet.R;

public final class ToolbarWrapper2 implements ToolbarHost
{
    private int navigationDescResId;
    /**
     * String resource id of the navigation content description, used when navigationDescription is
     * empty.
     */
    private int navigationResId;
    Toolbar toolbar;
    CharSequence title;
    private CharSequence subtitle;
    private Drawable icon;
    private Drawable logo;
    /**
     * Once true, setTitle ignores new titles; it becomes true when the toolbar already had a title
     * or the style supplies one.
     */
    private boolean titleSet;
    private View customView;
    private Drawable navigationIcon;
    private Drawable defaultNavigationIcon;
    /**
     * Bit mask read throughout: 0x1 prefer logo over icon, 0x2 show logo or icon, 0x4 show
     * navigation button, 0x8 show title and subtitle, 0x10 show custom view. Starts at 0.
     */
    private int displayOptions;
    private CharSequence navigationDescription;
    private ActionMenuPresenter actionMenuPresenter;
    private final DrawableInflater drawableManager;
    Window.Callback windowCallback;
    /**
     * Only ever set, by dismissMenuPopups; nothing in this class clears it.
     */
    boolean menuPrepared;
    private PageSource menuPresenter;
    
    public ToolbarWrapper2(final Toolbar toolbar) {
        // Defaults: the up-button description string and the back-arrow drawable.
        this(toolbar, R.string.abc_action_bar_up_description, R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }
    
    private ToolbarWrapper2(final Toolbar toolbar, final int n, final int defaultNavigationIcon) {
        this.navigationDescResId = 0;
        this.navigationResId = 0;
        this.toolbar = toolbar;
        this.title = toolbar.title;
        this.subtitle = toolbar.subtitle;
        // A title already on the toolbar counts as set and locks out setTitle.
        this.titleSet = (this.title != null);
        // An icon already on the navigation button is kept as the navigation icon, and it also
        // stops the style's icon from being used below.
        this.navigationIcon = ((this.toolbar.navButtonView != null) ? this.toolbar.navButtonView.getDrawable() : null);
        final Context context = toolbar.getContext();
        // Style values come from the theme's actionBarStyle attribute through the ActionBar
        // styleable; the array is recycled after the last read.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        final AttributeHelper obtain = new AttributeHelper(context, obtainStyledAttributes);
        final CharSequence text = obtain.typedArray.getText(R.styleable.ActionBar_title);
        if (!TextUtils.isEmpty(text)) {
            this.titleSet = true;
            this.title = text;
            // displayOptions is still 0 here, so this check and the subtitle one fail and nothing
            // is shown yet; setProgress below shows title and subtitle if the style's options
            // include 0x8.
            if ((this.displayOptions & 0x8) != 0x0) {
                this.toolbar.setTitle(text);
            }
        }
        final CharSequence text2 = obtain.typedArray.getText(R.styleable.ActionBar_subtitle);
        if (!TextUtils.isEmpty(text2)) {
            this.subtitle = text2;
            if ((this.displayOptions & 0x8) != 0x0) {
                this.toolbar.setSubtitle(text2);
            }
        }
        final Drawable drawable = obtain.getDrawable(R.styleable.ActionBar_logo);
        if (drawable != null) {
            this.logo = drawable;
            // With the mask still 0, this sets no logo on the toolbar; the stored logo takes
            // effect once setProgress turns on 0x2.
            this.updateLogo();
        }
        final Drawable drawable2 = obtain.getDrawable(R.styleable.ActionBar_icon);
        if (this.navigationIcon == null && drawable2 != null) {
            this.icon = drawable2;
            this.updateLogo();
        }
        final Drawable drawable3 = obtain.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
        if (drawable3 != null) {
            this.navigationIcon = drawable3;
            this.updateNavigationIcon();
        }
        // Because the mask starts at 0, every bit in the style's options counts as changed.
        // Example: options 0xB give changes 0xB, so updateLogo runs (0x3) and title and subtitle
        // are shown (0x8), while 0x4 is off and the navigation button is left as is.
        this.setProgress(obtain.typedArray.getInt(R.styleable.ActionBar_displayOptions, 0));
        final int resourceId = obtain.typedArray.getResourceId(R.styleable.ActionBar_customNavigationLayout, 0);
        if (resourceId != 0) {
            // Inflated without attaching, and any earlier view is removed first. If 0x10 is
            // already on, the view is added just below and setProgress sees no change in that bit;
            // otherwise setProgress adds it, so it is added once either way.
            final View inflate = LayoutInflater.from(this.toolbar.getContext()).inflate(resourceId, this.toolbar, false);
            if (this.customView != null && (this.displayOptions & 0x10) != 0x0) {
                this.toolbar.removeView(this.customView);
            }
            this.customView = inflate;
            if (this.customView != null && (this.displayOptions & 0x10) != 0x0) {
                this.toolbar.addView(this.customView);
            }
            this.setProgress(this.displayOptions | 0x10);
        }
        final int layoutDimension = obtain.typedArray.getLayoutDimension(R.styleable.ActionBar_height, 0);
        // Only a positive height is applied; a missing value (0) or the negative match/wrap
        // constants leave the layout params as they are.
        if (layoutDimension > 0) {
            final ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
            layoutParams.height = layoutDimension;
            this.toolbar.setLayoutParams(layoutParams);
        }
        // -1 marks a missing inset; when only one is set, the other becomes 0, e.g. start 16 and
        // end missing give insets (16, 0).
        final int dimensionPixelOffset = obtain.typedArray.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetStart, -1);
        final int dimensionPixelOffset2 = obtain.typedArray.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetEnd, -1);
        if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
            this.toolbar.setContentInsetsRelative(Math.max(dimensionPixelOffset, 0), Math.max(dimensionPixelOffset2, 0));
        }
        final int resourceId2 = obtain.typedArray.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
        if (resourceId2 != 0) {
            this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), resourceId2);
        }
        final int resourceId3 = obtain.typedArray.getResourceId(R.styleable.ActionBar_subtitleTextStyle, 0);
        if (resourceId3 != 0) {
            this.toolbar.setSubtitleTextAppearance(this.toolbar.getContext(), resourceId3);
        }
        final int resourceId4 = obtain.typedArray.getResourceId(R.styleable.ActionBar_popupTheme, 0);
        if (resourceId4 != 0) {
            this.toolbar.setPopupTheme(resourceId4);
        }
        // Recycled here, so obtain.typedArray must not be read after this point.
        obtain.typedArray.recycle();
        this.drawableManager = DrawableInflater.getInstance();
        // navigationResId is 0 at this point, so any nonzero n is stored. The description string
        // is resolved only when the navigation button has no content description, and
        // navigationDescription is then overwritten from the button's current description anyway.
        if (n != this.navigationResId) {
            this.navigationResId = n;
            if (TextUtils.isEmpty((this.toolbar.navButtonView != null) ? this.toolbar.navButtonView.getContentDescription() : null)) {
                final int navigationResId = this.navigationResId;
                String navigationDescription;
                if (navigationResId == 0) {
                    navigationDescription = null;
                }
                else {
                    navigationDescription = this.toolbar.getContext().getString(navigationResId);
                }
                this.navigationDescription = navigationDescription;
                this.updateNavigationDescription();
            }
        }
        this.navigationDescription = (this.toolbar.navButtonView != null) ? this.toolbar.navButtonView.getContentDescription() : null;
        // The default navigation icon is shown only while 0x4 is on and no navigationIcon is
        // stored.
        final Drawable drawable4 = this.drawableManager.getDrawable(this.toolbar.getContext(), defaultNavigationIcon);
        if (this.defaultNavigationIcon != drawable4) {
            this.defaultNavigationIcon = drawable4;
            this.updateNavigationIcon();
        }
        this.toolbar.setNavigationOnClickListener(new MenuClickListener(this));
    }
    
    @Override
    public final Toolbar getToolbar() {
        return this.toolbar;
    }
    
    @Override
    public final Context getContext() {
        return this.toolbar.getContext();
    }
    
    /**
     * Returns whether the toolbar's menu has an expanded item; false when there is no menu.
     */
    @Override
    public final boolean showOverflowMenu() {
        final Toolbar toolbar = this.toolbar;
        return toolbar.menu != null && toolbar.menu.expandedItem != null;
    }
    
    @Override
    public final void collapseActionView() {
        final Toolbar toolbar = this.toolbar;
        MenuItemImpl expandedItem;
        if (toolbar.menu == null) {
            expandedItem = null;
        }
        else {
            expandedItem = toolbar.menu.expandedItem;
        }
        // No-op when there is no menu or nothing is expanded.
        if (expandedItem != null) {
            expandedItem.collapseActionView();
        }
    }
    
    @Override
    public final void setWindowCallback(final Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
    
    @Override
    public final void setTitle(final CharSequence title) {
        // Ignored once titleSet is true; otherwise the title is stored and shown only while 0x8 is
        // on, so setProgress can show it later.
        if (!this.titleSet) {
            this.title = title;
            if ((this.displayOptions & 0x8) != 0x0) {
                this.toolbar.setTitle(title);
            }
        }
    }
    
    @Override
    public final void saveState() {
        Log.i("ToolbarWidgetWrapper", "Progress display unsupported");
    }
    
    @Override
    public final void dismissPopups() {
        Log.i("ToolbarWidgetWrapper", "Progress display unsupported");
    }
    
    @Override
    public final void setIcon(final int n) {
        Drawable drawable;
        // Resource 0 clears the icon; other ids resolve through drawableManager.
        if (n != 0) {
            drawable = this.drawableManager.getDrawable(this.toolbar.getContext(), n);
        }
        else {
            drawable = null;
        }
        this.icon = drawable;
        this.updateLogo();
    }
    
    @Override
    public final void setLogo(final Drawable icon) {
        // The drawable goes into the icon field; updateLogo then decides whether it is shown.
        this.icon = icon;
        this.updateLogo();
    }
    
    @Override
    public final void setVisibility(final int n) {
        Drawable drawable;
        // Resource id 0 clears the logo; a nonzero id is resolved and stored as the logo.
        if (n != 0) {
            drawable = this.drawableManager.getDrawable(this.toolbar.getContext(), n);
        }
        else {
            drawable = null;
        }
        this.logo = drawable;
        this.updateLogo();
    }

    @Override
    public final void setMenu(final Menu menu, final PageSourceListener presenterCallback) {
        // The presenter is created once with the action-menu id and reused; its callback is
        // replaced on every call.
        if (this.actionMenuPresenter == null) {
            (this.actionMenuPresenter = new ActionMenuPresenter(this.toolbar.getContext())).id = R.id.action_menu_presenter;
        }
        final ActionMenuPresenter actionMenuPresenter = this.actionMenuPresenter;
        actionMenuPresenter.callback = presenterCallback;
        this.toolbar.setMenu((MenuBuilder)menu, actionMenuPresenter);
    }
    
    @Override
    public final void setMenuCallbacks(final PageSourceListener actionMenuCallback, final MenuBuilder.Callback menuItemCallback) {
        this.toolbar.setMenuCallbacks(actionMenuCallback, menuItemCallback);
    }
    
    @Override
    public final MenuBuilder getMenuHost() {
        final Toolbar toolbar = this.toolbar;
        // ensureMenu runs first so menuView exists before its menu is read.
        toolbar.ensureMenu();
        return toolbar.menuView.getMenu();
    }

    private void updateLogo() {
        Drawable icon = null;
        // With 0x2 off nothing is shown. With 0x2 and 0x1 on, the logo is preferred and the icon
        // is the fallback, e.g. mask 0x3 with no logo shows the icon; with 0x2 alone the icon is
        // shown even if a logo exists.
        if ((this.displayOptions & 0x2) != 0x0) {
            if ((this.displayOptions & 0x1) != 0x0) {
                Drawable icon2;
                if (this.logo != null) {
                    icon2 = this.logo;
                }
                else {
                    icon2 = this.icon;
                }
                icon = icon2;
            }
            else {
                icon = this.icon;
            }
        }
        this.toolbar.setLogo(icon);
    }
    
    @Override
    public final boolean canShowOverflowMenu() {
        final Toolbar toolbar = this.toolbar;
        // True only while the toolbar is visible (0 is View.VISIBLE) and its menu view reserves
        // room for the overflow.
        return toolbar.getVisibility() == 0 && toolbar.menuView != null && toolbar.menuView.reserveOverflow;
    }
    
    @Override
    public final boolean hasExpandedActionView() {
        return this.toolbar.hasExpandedActionView();
    }
    
    @Override
    public final boolean isLoading() {
        final Toolbar toolbar = this.toolbar;
        if (toolbar.menuView != null) {
            final ActionMenuView menuView = toolbar.menuView;
            boolean b = false;
            if (menuView.presenter != null) {
                final ActionMenuPresenter presenter = menuView.presenter;
                // True when an overflow open is pending or the overflow is already showing; false
                // without a menu view or presenter.
                b = (presenter.pendingOverflowOpen != null || presenter.isOverflowShowing());
            }
            if (b) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean isOverflowMenuShowing() {
        return this.toolbar.isOverflowMenuShowing();
    }
    
    @Override
    public final boolean hasIcon() {
        final Toolbar toolbar = this.toolbar;
        if (toolbar.menuView != null) {
            final ActionMenuView menuView = toolbar.menuView;
            // Calls the presenter's hideOverflowMenu and returns its result, so asking this also
            // hides the overflow; false without a menu view or presenter.
            final boolean b = menuView.presenter != null && menuView.presenter.hideOverflowMenu();
            if (b) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void dismissMenuPopups() {
        // Only sets menuPrepared; no popup is touched.
        this.menuPrepared = true;
    }
    
    @Override
    public final void hideOverflowMenu() {
        final Toolbar toolbar = this.toolbar;
        if (toolbar.menuView != null) {
            final ActionMenuView menuView = toolbar.menuView;
            if (menuView.presenter != null) {
                final ActionMenuPresenter presenter = menuView.presenter;
                // Hides the overflow, then dismisses the action-button popup if one exists.
                presenter.hideOverflowMenu();
                if (presenter.actionButtonPopup != null) {
                    presenter.actionButtonPopup.dismiss();
                }
            }
        }
    }
    
    @Override
    public final int getDisplayOptions() {
        return this.displayOptions;
    }
    
    @Override
    public final void setProgress(final int displayOptions) {
        // XOR keeps only the bits that differ, so unchanged parts are not reapplied. Example: old
        // 0xC, new 0x8 gives change 0x4 with 0x4 now off, so the navigation icon is cleared while
        // the title stays.
        final int displayOptions2 = this.displayOptions ^ displayOptions;
        this.displayOptions = displayOptions;
        if (displayOptions2 != 0) {
            // Turning 0x4 on restores icon and description; turning it off clears the icon
            // directly, since updateNavigationIcon does nothing while the bit is off.
            if ((displayOptions2 & 0x4) != 0x0) {
                if ((displayOptions & 0x4) != 0x0) {
                    this.updateNavigationIcon();
                    this.updateNavigationDescription();
                }
                else {
                    this.toolbar.setNavigationIcon(null);
                }
            }
            if ((displayOptions2 & 0x3) != 0x0) {
                this.updateLogo();
            }
            if ((displayOptions2 & 0x8) != 0x0) {
                if ((displayOptions & 0x8) != 0x0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                }
                else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            // The custom view is added or removed only when 0x10 changes and a view exists.
            if ((displayOptions2 & 0x10) != 0x0 && this.customView != null) {
                if ((displayOptions & 0x10) != 0x0) {
                    this.toolbar.addView(this.customView);
                }
                else {
                    this.toolbar.removeView(this.customView);
                }
            }
        }
    }
    
    @Override
    public final void collapseMenus() {
        // Only forgets menuPresenter.
        this.menuPresenter = null;
    }
    
    @Override
    public final void expandLayout() {
        this.toolbar.setCollapsible(false);
    }
    
    @Override
    public final ItemAnimation animateToVisibility(final int n, final long n2) {
        // Visibility 0 (View.VISIBLE) fades toward alpha 1, any other value toward 0, over n2; the
        // listener gets the target visibility.
        return ViewCompat.getViewPropertyAnimatorCompat(this.toolbar).alpha((n == 0) ? 1.0f : 0.0f).setDuration(n2).setListener(new AnimateVisibilityListener(this, n));
    }

    private void updateNavigationDescription() {
        if ((this.displayOptions & 0x4) != 0x0) {
            // Acts only while 0x4 is on; an empty description falls back to the resource id in
            // navigationResId.
            if (TextUtils.isEmpty(this.navigationDescription)) {
                this.toolbar.setNavigationContentDescription(this.navigationResId);
            }
            else {
                this.toolbar.setNavigationContentDescription(this.navigationDescription);
            }
        }
    }

    private void updateNavigationIcon() {
        if ((this.displayOptions & 0x4) != 0x0) {
            // Acts only while 0x4 is on; the stored icon wins, otherwise the default navigation
            // icon is used.
            if (this.navigationIcon != null) {
                this.toolbar.setNavigationIcon(this.navigationIcon);
            }
            else {
                this.toolbar.setNavigationIcon(this.defaultNavigationIcon);
            }
        }
    }
}
