/*
 * Draws a row of indicator images, one per page of a bound ViewPagerEx, and highlights the one for
 * the current page. The constructor reads styled attributes into colours, sizes, paddings, shape
 * and visibility, then pushes them through the public setters, which edit two GradientDrawables or
 * swap in style drawables. setViewPager subscribes to page changes and to the wrapped adapter's
 * data changes. populate rebuilds the child views from the page count, and onPageSelected moves
 * the highlight through selectIndicator. populate needs setViewPager first, since it reads
 * viewPager.adapter.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.talvarel.bima.tablet.R;

import java.util.ArrayList;

import app.ui.PagerAdapter;

public class PagerIndicator extends LinearLayout implements ViewPagerEx.OnPageChangeListener {

    /**
     * Unit codes for the size setters: DP values are multiplied by screen density, and PX values
     * are used as given.
     */
    public static final class SizeUnit {
        public static final int PX = 2;
        public static final int DP = 1;

        protected SizeUnit() {

        }
    }

    /**
     * Visibility codes: VISIBLE shows the view and the other code in ALL hides it. values returns
     * a copy, so callers cannot alter ALL.
     */
    public static final class Visibility {
        public static final int VISIBLE = 1;

        private static final int[] ALL = new int[]{VISIBLE, 2};

        public static int[] values() {
            return ALL.clone();
        }

        protected Visibility() {
        }
    }

    /**
     * Shape codes: OVAL draws ovals, and any other code draws rectangles.
     */
    public static final class Shape {
        public static final int OVAL = 1;

        private static final int[] ALL = new int[]{OVAL, 2};

        public static int[] values() {
            return ALL.clone();
        }

        protected Shape() {
        }
    }
    /**
     * 当前是第几个indicator
     */
    private int currentPosition;
    /**
     * What a highlighted indicator shows: selectedLayer when selectedStyleRes is 0, otherwise the
     * drawable loaded for that resource.
     */
    private Drawable selectedDrawable;
    Drawable unselectedDrawable;

    /**
     * The built-in shapes, which the setters change only while the matching style resource is 0.
     */
    private GradientDrawable selectedShape, unselectedShape;
    /**
     * 选中view写在这
     */
    private ImageView selectedView;

    /**
     * 绑定的ViewPager
     */
    public ViewPagerEx viewPager;

    /**
     * Drawable resource ids for custom indicators, where 0 means the built-in shapes are used.
     */
    private int selectedStyleRes, unselectedStyleRes;
    private int defaultSelectedColor, defaultUnselectedColor;
    private float defaultSelectedWidth, defaultSelectedHeight, defaultUnselectedWidth, defaultUnselectedHeight;
    private float defaultPaddingLeft, defaultPaddingRight, defaultPaddingTop, defaultPaddingBottom;

    private float selectedPaddingLeft, selectedPaddingRight, selectedPaddingTop, selectedPaddingBottom;

    /**
     * Padding applied to every non-highlighted indicator, in pixels.
     */
    float unselectedPaddingLeft, unselectedPaddingRight, unselectedPaddingTop, unselectedPaddingBottom;
    /**
     * Number of indicators built by the last populate; while it is 0, onPageSelected does nothing.
     */
    int itemCount = 0;
    private int defaultShape = Shape.OVAL;
    private int visibility = Visibility.VISIBLE;

    /**
     * Children created by populate, kept so later calls can remove them and refreshDrawables can
     * restyle them.
     */
    ArrayList<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Single-layer wrappers around the built-in shapes, so edits to the shapes show through them.
     */
    private LayerDrawable selectedLayer, unselectedLayer;

    /**
     * Registered with the wrapped adapter's data-set observable in setViewPager.
     */
    public DataObserver pageObserver = new DataObserver(this);

    Context context;

    public PagerIndicator(Context context) {
        this(context,null);
    }

    public PagerIndicator(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.PagerIndicator, 0, 0);

        this.visibility =Visibility.VISIBLE;
        // The attribute value is matched against each code minus 1: 0 picks VISIBLE (1), 1 picks
        // code 2, and anything else leaves VISIBLE.
        int visibilityId = a.getInt(0, 0);
        for (int e : Visibility.values()) {
            if (e - 1 == visibilityId) {
                visibility = e;
                break;
            }
        }

        defaultShape = Shape.OVAL;
        // Shape uses the same mapping: 0 gives OVAL, and 1 gives code 2, which draws a rectangle.
        int shapeId = a.getInt(1, 0);
        for (int e : Shape.values()) {
            if (e - 1 == shapeId) {
                defaultShape = e;
                break;
            }
        }
        selectedStyleRes = a.getResourceId(4, 0);
        unselectedStyleRes = a.getResourceId(5, 0);
        defaultSelectedColor = a.getColor(2, Color.rgb(255, 255, 255));
        defaultUnselectedColor = a.getColor(3, Color.argb(33, 255, 255, 255));
        // Size fallbacks are 6 dp converted to pixels, so at density 2 they are 12 px; for that
        // reason they are later passed with SizeUnit.PX, which avoids scaling them again.
        defaultSelectedWidth = a.getDimension(6, (int) (6 * getContext().getResources().getDisplayMetrics().density));
        defaultSelectedHeight = a.getDimensionPixelSize(7, (int) (6 * getContext().getResources().getDisplayMetrics().density));
        defaultUnselectedWidth = a.getDimensionPixelSize(8, (int) (6 * getContext().getResources().getDisplayMetrics().density));
        defaultUnselectedHeight = a.getDimensionPixelSize(9, (int) (6 * getContext().getResources().getDisplayMetrics().density));
        selectedShape = new GradientDrawable();
        unselectedShape = new GradientDrawable();
        // Default padding falls back to 3 dp on left and right and to 0 on top and bottom; the
        // selected and unselected paddings then fall back to these values.
        defaultPaddingLeft = (a.getDimensionPixelSize(10, (int) (3 * getContext().getResources().getDisplayMetrics().density)));
        defaultPaddingRight = (a.getDimensionPixelSize(11, (int) (3 * getContext().getResources().getDisplayMetrics().density)));
        defaultPaddingTop = (a.getDimensionPixelSize(12, (int) (0 * getContext().getResources().getDisplayMetrics().density)));
        defaultPaddingBottom = (a.getDimensionPixelSize(13, (int) (0 * getContext().getResources().getDisplayMetrics().density)));

        selectedPaddingLeft = (a.getDimensionPixelSize(14, (int) (defaultPaddingLeft)));
        selectedPaddingRight = (a.getDimensionPixelSize(15, (int) defaultPaddingRight));
        selectedPaddingTop = (a.getDimensionPixelSize(16, (int) defaultPaddingTop));
        selectedPaddingBottom = (a.getDimensionPixelSize(17, (int) defaultPaddingBottom));

        unselectedPaddingLeft = (a.getDimensionPixelSize(18, (int) (defaultPaddingLeft)));
        unselectedPaddingRight = (a.getDimensionPixelSize(19, (int) defaultPaddingRight));
        unselectedPaddingTop = (a.getDimensionPixelSize(20, (int) defaultPaddingTop));
        unselectedPaddingBottom = (a.getDimensionPixelSize(21, (int) defaultPaddingBottom));

        // The layers must exist before setIndicatorStyleResource, which assigns them when no style
        // resource is given.
        selectedLayer = new LayerDrawable(new Drawable[]{selectedShape});
        unselectedLayer = new LayerDrawable(new Drawable[]{unselectedShape});

        // Style resources are applied first because the shape, size and colour setters below skip
        // any side that has a style resource.
        setIndicatorStyleResource(selectedStyleRes, unselectedStyleRes); //set custom indicator
        setDefaultIndicatorShape(defaultShape);
        setDefaultSelectedIndicatorSize(defaultSelectedWidth, defaultSelectedHeight, SizeUnit.PX);
        setDefaultUnselectedIndicatorSize(defaultUnselectedWidth, defaultUnselectedHeight, SizeUnit.PX);
        setDefaultIndicatorColor(defaultSelectedColor, defaultUnselectedColor);
        setIndicatorVisibility(visibility);
        a.recycle();

    }

    /**
     * Set indicator shape default type.
     *
     * @param shape - Shape
     */
    public void setDefaultIndicatorShape(int shape) {
        // Only the built-in shape changes; when a style resource is set, that side stays as
        // loaded.
        if (selectedStyleRes == 0) {
            if (shape == Shape.OVAL) {
                selectedShape.setShape(GradientDrawable.OVAL);
            } else {
                selectedShape.setShape(GradientDrawable.RECTANGLE);
            }
        }

        if (unselectedStyleRes == 0) {
            if (shape == Shape.OVAL) {
                unselectedShape.setShape(GradientDrawable.OVAL);
            } else {
                unselectedShape.setShape(GradientDrawable.RECTANGLE);
            }
        }

        // Pushes the current drawables onto existing children; before populate the list is empty,
        // so nothing happens.
        refreshDrawables();
    }

    public void setIndicatorStyleResource(int selectedStyleId, int unselectedStyleRes) {
        this.selectedStyleRes = selectedStyleId;
        this.unselectedStyleRes = unselectedStyleRes;
        // A zero id falls back to the built-in layered shape.
        if (selectedStyleId == 0) { //not set
            this.selectedDrawable = selectedLayer;
        } else {
            this.selectedDrawable = context.getResources().getDrawable(selectedStyleRes);
        }

        if (unselectedStyleRes == 0) { //not set
            this.unselectedDrawable = unselectedLayer;
        } else {
            this.unselectedDrawable = context.getResources().getDrawable(unselectedStyleRes);
        }
        refreshDrawables();
    }

    public void setDefaultIndicatorColor(int selectedColor, int unSelectedColor) {
        if (selectedStyleRes == 0) {
            selectedShape.setColor(selectedColor);
        }

        if (unselectedStyleRes == 0) {
            unselectedShape.setColor(unSelectedColor);
        }
        refreshDrawables();
    }

    public void setDefaultSelectedIndicatorSize(float width, float height, int units) {
        if (selectedStyleRes == 0) {
            if (units == SizeUnit.DP) {
                // DP input is scaled by density and then truncated, so 6 dp at density 1.5 becomes
                // 9 px.
                width = width * getContext().getResources().getDisplayMetrics().density;
                height = height * getContext().getResources().getDisplayMetrics().density;
            }
            selectedShape.setSize((int) width, (int) height);
            refreshDrawables();
        }
    }

    public void setDefaultUnselectedIndicatorSize(float width, float height, int units) {
        if (unselectedStyleRes == 0) {
            if (units == SizeUnit.DP) {
                width = width * getContext().getResources().getDisplayMetrics().density;
                height = height * getContext().getResources().getDisplayMetrics().density;
            }
            unselectedShape.setSize((int) width, (int) height);
            refreshDrawables();
        }
    }

    /**
     * Applies the same size to both states, but each side is still skipped if it has a style
     * resource.
     */
    public void setDefaultIndicatorSize(float width, float height, int units) {
        setDefaultSelectedIndicatorSize(width, height, units);
        setDefaultUnselectedIndicatorSize(width, height, units);
    }

    public void setIndicatorVisibility(int visible) {
        // Any code other than VISIBLE uses INVISIBLE, which hides the view but keeps its layout
        // space.
        if (visible == Visibility.VISIBLE) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        refreshDrawables();
    }

    public void setViewPager(ViewPagerEx viewPager) {
        // Throws IllegalStateException when viewPager.adapter is null. The cast below also requires it
        // to be a LoopPagerAdapter.
        if (viewPager.adapter == null) {
            throw new IllegalStateException("Viewpager does not have adapter instance");
        }
        this.viewPager = viewPager;
        // This check stops repeated calls from adding this indicator to viewPager.onPageChangeListeners twice.
        if (!viewPager.onPageChangeListeners.contains(this)) {
            viewPager.onPageChangeListeners.add(this);
        }

        // The adapter is unwrapped from LoopPagerAdapter so that the observer watches the inner
        // adapter's data changes.
        PagerAdapter adapter = ((LoopPagerAdapter) this.viewPager.adapter).adapter;
        adapter.dataSetObservable.registerObserver(pageObserver);
    }

    /**
     * 刷新所有drawables, 包括选中和不选中的
     */
    private void refreshDrawables() {
        // Each child is compared with selectedView, and only that one gets selectedDrawable.
        for (View v : indicatorViews) {
            if (selectedView != null && selectedView.equals(v)) {
                ((ImageView) v).setImageDrawable(selectedDrawable);
            } else {
                ((ImageView) v).setImageDrawable(unselectedDrawable);
            }
        }
    }

    /**
     * Rebuilds the indicator children from the page count of the bound adapter; setViewPager must
     * have run first so that viewPager is set.
     */
    public final void populate() {


        // For a LoopPagerAdapter this counts the pages of its wrapped adapter. Other cases use
        // viewPager.adapter.getCount().
        itemCount = viewPager.adapter instanceof LoopPagerAdapter
                        ? ((LoopPagerAdapter) viewPager.adapter).adapter.pages.size()
                        : viewPager.adapter.getCount();

        // Old children are removed and forgotten before the rebuild, so repeated calls do not
        // stack indicators; for example, 4 pages give 4 new unselected children.
        selectedView = null;
        for (View v : indicatorViews) {
            removeView(v);
        }
        indicatorViews.clear();
        for (int i = 0; i < this.itemCount; i++) {
            ImageView tmp = new ImageView(this.context);

                tmp.setImageDrawable(unselectedDrawable);
                tmp.setPadding((int) unselectedPaddingLeft, (int) unselectedPaddingTop, (int) unselectedPaddingRight, (int) unselectedPaddingBottom);

            addView(tmp);
            indicatorViews.add(tmp);
        }
        // Restores the highlight at the stored position after the rebuild.
        selectIndicator(currentPosition);
    }

    private void selectIndicator(int pos) {
        // The previous highlight is reset to the unselected drawable and padding first.
        if (selectedView != null) {
            selectedView.setImageDrawable(unselectedDrawable);
            selectedView.setPadding((int) unselectedPaddingLeft, (int) unselectedPaddingTop, (int) unselectedPaddingRight, (int) unselectedPaddingBottom);
        }
        // The child index is pos plus 1. getChildAt returns null outside the child range, and in
        // that case nothing is newly highlighted, though currentPosition is still stored.
        ImageView v = (ImageView) getChildAt(pos+1);
        if (v != null) {
            v.setImageDrawable(selectedDrawable);
            v.setPadding((int) selectedPaddingLeft, (int) selectedPaddingTop, (int) selectedPaddingRight, (int) selectedPaddingBottom);
            selectedView = v;
        }
        this.currentPosition = pos;
    }

    @Override
    public final void onPageSelected(int pos) {
        // No indicators have been built yet, so there is nothing to highlight.
        if (this.itemCount==0) {
                return;
        }
        // The pager position is shifted down by one here and up by one in selectIndicator, so page
        // 3 stores currentPosition 2 and highlights child 3.
        selectIndicator(pos - 1);
    }
}
