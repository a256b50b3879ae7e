/*
 * Base of a two-case outcome, Success or Failure, with factory methods and chaining helpers that
 * branch on isSuccess. The helpers shown here, other than map, return this so calls can be
 * chained, while map builds a new Result.
 */
package app.util.result;

public abstract class Result<VALUE, ERROR> {

  public abstract boolean isSuccess();

  public abstract Result<VALUE, ERROR> orElseGet(
      ValueSupplier<Result<VALUE, ERROR>> other);

  public abstract VALUE getValue();

  public abstract ERROR getError();

  public static <V, E> Result<V, E> success(V value) {
    return new Success<>(value);
  }

  public static <V, E> Result<V, E> failure(E error) {
    return new Failure<>(error);
  }

  /**
   * mapper runs only on success, and whatever it returns, even null, becomes the new value. A
   * failure is rebuilt as a new Failure with the same error because the VALUE type changes.
   */
  public <P> Result<P, ERROR> map(ValueMapper<VALUE, P> mapper) {
    if (isSuccess()) {
      return Result.success(mapper.apply(getValue()));
    } else {
      return Result.failure(getError());
    }
  }

  /**
   * Runs the consumer whatever the outcome.
   */
  public Result<VALUE, ERROR> peek(ResultConsumer<? super Result<VALUE, ERROR>> consumer) {
    consumer.accept(this);
    return this;
  }

  public Result<VALUE, ERROR> onFailure(ResultConsumer<ERROR> consumer) {
    if (!isSuccess()) {
      consumer.accept(getError());
    }
    return this;
  }

  public Result<VALUE, ERROR> onSuccess(ResultConsumer<VALUE> consumer) {
    if (isSuccess()) {
      consumer.accept(getValue());
    }
    return this;
  }
}
