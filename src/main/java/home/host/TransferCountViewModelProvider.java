/*
 * Builds TransferCountViewModel instances for dependency injection. Each get asks both providers
 * for their current FileCache and UserSession and hands them to provideInstance, which constructs
 * a new view model, so no instance is kept between calls.
 */
package home.host;

import app.session.UserSession;
import app.file.cache.FileCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get builds a new TransferCountViewModel from the FileCache and UserSession the
 * providers give at that time.
 */
public final class TransferCountViewModelProvider implements Factory<TransferCountViewModel> {
  public final Provider<FileCache> fileCacheProvider;

  public final Provider<UserSession> userSessionProvider;

  public TransferCountViewModelProvider(Provider<FileCache> fileCacheProvider,
      Provider<UserSession> userSessionProvider) {
    this.fileCacheProvider = fileCacheProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static TransferCountViewModelProvider create(Provider<FileCache> fileCacheProvider,
      Provider<UserSession> userSessionProvider) {
    return new TransferCountViewModelProvider(fileCacheProvider, userSessionProvider);
  }

  /**
   * Takes the dependencies directly, so callers that already hold them can skip the providers.
   */
  public static TransferCountViewModel provideInstance(FileCache fileCache, UserSession userSession) {
    return new TransferCountViewModel(fileCache, userSession);
  }

  @Override
  public TransferCountViewModel get() {
    // The providers are queried on every call, not once at construction.
    return provideInstance(fileCacheProvider.get(), userSessionProvider.get());
  }
}
