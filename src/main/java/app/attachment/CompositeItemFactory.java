/*
 * Dagger-style factory that builds AttachmentViewModel instances from six providers. On each get()
 * it pulls one value from every provider and passes them to the static createCompositeItem, which
 * calls the view model constructor. The static create and createCompositeItem methods let
 * generated code build the factory, or the model itself, without going through an instance.
 */
package app.attachment;

import app.alert.store.FileMetaCache;
import app.data.ApiExceptionMapper;
import app.events.FileHandlerProvider;
import app.mail.service.MailService;
import app.mapper.FileSystemMetaDataMapper;
import app.platform.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeItemFactory implements Factory<AttachmentViewModel> {
  /**
   * Field names differ from the types they supply; only the position of each constructor argument
   * decides which view model parameter it fills.
   */
  public final Provider<NetworkMonitor> actionProvider;

  public final Provider<MailService> settingsProvider;

  public final Provider<FileMetaCache> cryptoProvider;

  public final Provider<FileSystemMetaDataMapper> preferencesProvider;

  public final Provider<FileHandlerProvider> accountProvider;

  public final Provider<ApiExceptionMapper> sessionProvider;

  public CompositeItemFactory(Provider<NetworkMonitor> actionProvider,
      Provider<MailService> settingsProvider, Provider<FileMetaCache> cryptoProvider,
      Provider<FileSystemMetaDataMapper> preferencesProvider,
      Provider<FileHandlerProvider> accountProvider,
      Provider<ApiExceptionMapper> sessionProvider) {
    this.actionProvider = actionProvider;
    this.settingsProvider = settingsProvider;
    this.cryptoProvider = cryptoProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
  }

  public static CompositeItemFactory create(Provider<NetworkMonitor> actionProvider,
      Provider<MailService> settingsProvider, Provider<FileMetaCache> cryptoProvider,
      Provider<FileSystemMetaDataMapper> preferencesProvider,
      Provider<FileHandlerProvider> accountProvider,
      Provider<ApiExceptionMapper> sessionProvider) {
    return new CompositeItemFactory(actionProvider, settingsProvider, cryptoProvider, preferencesProvider, accountProvider, sessionProvider);
  }

  public static AttachmentViewModel createCompositeItem(NetworkMonitor action,
      MailService settings, FileMetaCache crypto, FileSystemMetaDataMapper preferences,
      FileHandlerProvider account, ApiExceptionMapper session) {
    return new AttachmentViewModel(action, settings, crypto, preferences, account, session);
  }

  @Override
  public AttachmentViewModel get() {
    // Provider.get() runs on every call, so each get() may return a new view model, shaped by
    // whatever scope each dependency's provider applies.
    return createCompositeItem(actionProvider.get(), settingsProvider.get(), cryptoProvider.get(), preferencesProvider.get(), accountProvider.get(), sessionProvider.get());
  }
}
