/*
 * Function that converts a success value for Result.map.
 */
package app.util.result;

public interface ValueMapper<T, V> {

  V apply(T t);
}
