package home.host;

import app.session.UserSession;
import app.file.cache.FileCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get builds a new TransferCountViewModel from the FileCache and UserSession the
 * providers give at that time.
 */
public final class TabsServiceFactory implements Factory<TransferCountViewModel> {
  public final Provider<FileCache> appProvider;

  public final Provider<UserSession> prefsProvider;

  public TabsServiceFactory(Provider<FileCache> appProvider,
      Provider<UserSession> prefsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
  }

  public static TabsServiceFactory create(Provider<FileCache> appProvider,
      Provider<UserSession> prefsProvider) {
    return new TabsServiceFactory(appProvider, prefsProvider);
  }

  /**
   * Static, so a view model can be built without a factory instance.
   */
  public static TransferCountViewModel provideInstance(FileCache app, UserSession prefs) {
    return new TransferCountViewModel(app, prefs);
  }

  @Override
  public TransferCountViewModel get() {
    return provideInstance(appProvider.get(), prefsProvider.get());
  }
}
