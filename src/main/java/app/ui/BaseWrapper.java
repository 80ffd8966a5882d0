/*
 * Generic holder of the object a wrapper delegates to, fixed at construction.
 */
package app.ui;

/** Holds the object a wrapper hands its calls on to. */
class BaseWrapper<T> {
    final T wrappedObject;

    BaseWrapper(T object) {
        this.wrappedObject = object;
    }
}
