/*
 * Single-method consumer that lets LiveData callbacks be passed as lambdas or method references.
 */
package app.ui.livedata;

@FunctionalInterface
public interface Callback<T> {
  void accept(T t);
}
