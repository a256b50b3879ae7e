/*
 * Successful Result that holds one value, which may be null; getError returns null.
 */
package app.util.result;

public class Success<V, E> extends Result<V, E> {

  public V value;

  public Success(V value) {
    this.value = value;
  }

  @Override
  public E getError() {
    return null;
  }

  @Override
  public boolean isSuccess() {
    return true;
  }

  @Override
  public Result<V, E> orElseGet(
      ValueSupplier<Result<V, E>> other) {
    return other.get();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Classes must match exactly, as in Failure, so a Success never equals a Failure even when its
    // value equals the Failure's error.
    if (null == o || Success.class != o.getClass()) {
      return false;
    }
    Success<?, ?> success = (Success<?, ?>) o;
    return (null != value ? value.equals(success.value) : null == success.value);
  }

  @Override
  public int hashCode() {
    // A null value hashes to 0, in line with equals treating two null values as equal.
    return (isNullValue() ? 0 : getValue().hashCode());
  }

  @Override
  public V getValue() {
    return value;
  }

  public boolean isNullValue() {
    return getValue() == null;
  }

  @Override
  public String toString() {
    return "Success[value=" + value + "]";
  }
}
