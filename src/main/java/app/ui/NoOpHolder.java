/*
 * Empty package-private final class that declares no fields or methods.
 */
package app.ui;

final class NoOpHolder {
}
