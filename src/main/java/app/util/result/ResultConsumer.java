/*
 * Callback that receives a value, an error or a whole Result from Result's helpers.
 */
package app.util.result;

public interface ResultConsumer<T> {

  void accept(T value);
}
