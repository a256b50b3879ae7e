/*
 * Failed Result that holds only an error. getValue returns null; Result's map and onSuccess skip
 * it, and onFailure passes the error on.
 */
package app.util.result;

public class Failure<VALUE, ERROR> extends Result<VALUE, ERROR> {

  public ERROR error;

  public Failure(ERROR error) {
    this.error = error;
  }

  @Override
  public ERROR getError() {
    return error;
  }

  @Override
  public boolean isSuccess() {
    return false;
  }

  @Override
  public Result<VALUE, ERROR> orElseGet(
      ValueSupplier<Result<VALUE, ERROR>> other) {
    return this;
  }

  @Override
  public VALUE getValue() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Classes must match exactly, so an instance of a Failure subclass never equals a plain
    // Failure, which keeps equals symmetric.
    if (null == o || Failure.class != o.getClass()) {
      return false;
    }
    Failure<?, ?> aFailure = (Failure<?, ?>) o;
    // Two null errors count as equal, and hashCode gives 0 for a null error to match.
    return (null != error ? error.equals(aFailure.error) : null == aFailure.error);
  }

  @Override
  public int hashCode() {
    return (null != error ? error.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "Failure[failure=" + error + "]";
  }
}
