/*
 * Lazily produces a value; orElseGet uses it to supply a Result.
 */
package app.util.result;

@FunctionalInterface
public interface ValueSupplier<T> {

  T get();
}
