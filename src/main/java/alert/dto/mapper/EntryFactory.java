package alert.dto.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EntryFactory implements Factory<AlertDtoMapper> {
  public final Provider<AlertFileDtoMapper> sourceProvider;

  public EntryFactory(Provider<AlertFileDtoMapper> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  // Builds a new mapper on every call, taking the dependency from the provider at that moment
  // rather than at construction.
  @Override
  public AlertDtoMapper get() {
    return newEntry(sourceProvider.get());
  }

  public static EntryFactory create(Provider<AlertFileDtoMapper> sourceProvider) {
    return new EntryFactory(sourceProvider);
  }

  public static AlertDtoMapper newEntry(AlertFileDtoMapper source) {
    return new AlertDtoMapper(source);
  }
}
