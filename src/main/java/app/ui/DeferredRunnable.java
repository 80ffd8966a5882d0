/*
 * Hands the owner's poll runnable to the owner's handler, so polling runs on that handler's
 * thread.
 */
package app.ui;

final class DeferredRunnable implements Runnable
{
final ServiceHolder owner;
    DeferredRunnable(final ServiceHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.handler.post(this.owner.pollRunnable);
    }
}
