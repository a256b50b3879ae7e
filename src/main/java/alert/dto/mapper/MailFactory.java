package alert.dto.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailFactory implements Factory<AlertFileEntityMapper> {
  @Override
  public AlertFileEntityMapper get() {
    return newInstance();
  }

  public static MailFactory getInstance() {
    return Holder.getInstance();
  }

  public static AlertFileEntityMapper newInstance() {
    return new AlertFileEntityMapper();
  }

  // The JVM initializes Holder on the first getInstance call, so INSTANCE is created lazily and
  // exactly once.
  public static final class Holder {
    public static final MailFactory INSTANCE = new MailFactory();

    public static MailFactory getInstance() {
      return INSTANCE;
    }
  }
}
