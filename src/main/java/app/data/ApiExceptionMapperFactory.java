/*
 * Dagger factory that returns a new ApiExceptionMapper on every get() call, while the nested
 * Holder keeps the single shared factory instance that getInstance returns.
 */
package app.data;

import dagger.internal.Factory;

public final class ApiExceptionMapperFactory implements Factory<ApiExceptionMapper> {
  public static ApiExceptionMapperFactory getInstance() {
    return Holder.getInstance();
  }

  public static ApiExceptionMapper createMapper() {
    return new ApiExceptionMapper();
  }

  @Override
  public ApiExceptionMapper get() {
    return createMapper();
  }

  public static final class Holder {
    public static final ApiExceptionMapperFactory instance = new ApiExceptionMapperFactory();

    public static ApiExceptionMapperFactory getInstance() {
      return instance;
    }
  }
}
