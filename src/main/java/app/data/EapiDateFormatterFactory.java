/*
 * Supplies a new EapiDateFormatter on every get() call from one shared factory instance. Holder
 * creates that instance when it is first loaded, and getInstance hands it out.
 */
package app.data;

import dagger.internal.Factory;

public final class EapiDateFormatterFactory implements Factory<EapiDateFormatter> {
  public static EapiDateFormatterFactory getInstance() {
    return Holder.getInstance();
  }

  public static EapiDateFormatter createMapper() {
    return new EapiDateFormatter();
  }

  @Override
  public EapiDateFormatter get() {
    return createMapper();
  }

  public static final class Holder {
    public static final EapiDateFormatterFactory instance = new EapiDateFormatterFactory();

    public static EapiDateFormatterFactory getInstance() {
      return instance;
    }
  }
}
