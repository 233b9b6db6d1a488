/*
 * Untyped single-value source; the singleton holders here implement it, and some narrow get's
 * return type.
 */
package app.measurement;

public interface ValueSupplier {
    Object get();
}
