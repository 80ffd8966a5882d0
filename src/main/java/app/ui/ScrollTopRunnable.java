/*
 * Scrolls the owner's scroll view to its top; 33 is View.FOCUS_UP, which fullScroll reads as a
 * jump to the top.
 */
package app.ui;

final class ScrollTopRunnable implements Runnable {
    ScrollTopRunnable(AnimHost animHost) {
        owner = animHost;
    }

    private AnimHost owner;

    @Override
    public final void run() {
        owner.scrollView.fullScroll(33);
    }
}
