/*
 * Supplies AlertDtoMapper instances for Dagger: get() takes an AlertFileDtoMapper from the held
 * provider and passes it to newInstance, which calls the constructor. Callers that already hold an
 * AlertFileDtoMapper can call newInstance directly.
 */
package alert.dto.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertDtoMapper_Factory implements Factory<AlertDtoMapper> {
  public final Provider<AlertFileDtoMapper> alertFileDtoMapperProvider;

  public AlertDtoMapper_Factory(Provider<AlertFileDtoMapper> alertFileDtoMapperProvider) {
    this.alertFileDtoMapperProvider = alertFileDtoMapperProvider;
  }

  @Override
  public AlertDtoMapper get() {
    // The provider is asked again on every call, so mappers share one AlertFileDtoMapper only if
    // that provider is scoped.
    return newInstance(alertFileDtoMapperProvider.get());
  }

  public static AlertDtoMapper_Factory create(Provider<AlertFileDtoMapper> alertFileDtoMapperProvider) {
    return new AlertDtoMapper_Factory(alertFileDtoMapperProvider);
  }

  public static AlertDtoMapper newInstance(AlertFileDtoMapper alertFileDtoMapper) {
    return new AlertDtoMapper(alertFileDtoMapper);
  }
}
