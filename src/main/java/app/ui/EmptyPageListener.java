/*
 * Every callback here has an empty body, so calling any of them has no effect unless a subclass
 * overrides it.
 */
package app.ui;

public class EmptyPageListener {

    public void onPageScrolled(int position, float positionOffset) {

    }

    public void onPageSelected(int position) {

    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onItemChanged(int position) {

    }

    public void onItemInserted(int position) {

    }

    public void onItemRemoved(int position) {

    }

    public void onRangeChanged(int positionStart, int itemCount) {

    }

    public void onClear() {

    }

    public void reset() {

    }
}
