/*
 * Assembles a FileUploader from nine injected dependencies by reading each provider and passing
 * the values to RepositoryModule.provideFileUploader. Data flows from the constructor or create(),
 * where the providers are stored, to get(), which resolves them, and then to the static
 * provideFileUploader, which calls the module and rejects null. Two of the providers share the
 * type FolderRepository, so their relative position is the one ordering the compiler cannot check.
 */
package app.di.database;

import android.content.Context;

import app.platform.NetworkMonitor;
import app.storage.files2.FileStorage;
import app.alert.store.FileMetaCache;
import app.account.repo.FileRepository;
import app.events.FileUploader;
import app.events.folder.FolderRepository;
import app.file.core.FileUploadDownloadManager;
import app.ui.common.MailSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideFileUploader}.
 */
public final class FileUploaderFactory implements Factory<FileUploader> {
  /**
   * Called as an instance, so it must be non-null for provideFileUploader to run.
   */
  public final RepositoryModule module;

  public final Provider<FileStorage> resultProvider;

  public final Provider<FileMetaCache> keyProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FileUploadDownloadManager> settingsProvider;

  public final Provider<FileRepository> managerProvider;

  public final Provider<NetworkMonitor> configProvider;

  /**
   * Shares its type with secondKeyProvider, and it is always resolved and passed first of the two.
   */
  public final Provider<FolderRepository> firstKeyProvider;

  /**
   * Must stay the second FolderRepository argument everywhere, including create() and
   * provideFileUploader.
   */
  public final Provider<FolderRepository> secondKeyProvider;

  public final Provider<MailSettings> tokenProvider;

  /**
   * The parameter order here must match create() and the module call, because several neighbouring
   * parameters are only distinguished by position.
   */
  public FileUploaderFactory(RepositoryModule module, Provider<FileStorage> resultProvider,
      Provider<FileMetaCache> keyProvider, Provider<Context> contextProvider,
      Provider<FileUploadDownloadManager> settingsProvider, Provider<FileRepository> managerProvider,
      Provider<NetworkMonitor> configProvider, Provider<FolderRepository> firstKeyProvider,
      Provider<FolderRepository> secondKeyProvider, Provider<MailSettings> tokenProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
    this.keyProvider = keyProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
    this.firstKeyProvider = firstKeyProvider;
    this.secondKeyProvider = secondKeyProvider;
    this.tokenProvider = tokenProvider;
  }

  public static FileUploaderFactory create(RepositoryModule module,
      Provider<FileStorage> resultProvider, Provider<FileMetaCache> keyProvider,
      Provider<Context> contextProvider, Provider<FileUploadDownloadManager> settingsProvider,
      Provider<FileRepository> managerProvider, Provider<NetworkMonitor> configProvider,
      Provider<FolderRepository> firstKeyProvider, Provider<FolderRepository> secondKeyProvider,
      Provider<MailSettings> tokenProvider) {
    // Forwards its ten arguments in exactly the constructor's order, so reordering one side alone
    // would silently mismatch the two FolderRepository providers.
    return new FileUploaderFactory(module, resultProvider, keyProvider, contextProvider, settingsProvider, managerProvider, configProvider, firstKeyProvider, secondKeyProvider, tokenProvider);
  }

  public static FileUploader provideFileUploader(RepositoryModule module,
      FileStorage result, FileMetaCache key, Context context, FileUploadDownloadManager settings,
      FileRepository manager, NetworkMonitor config, FolderRepository firstKey,
      FolderRepository secondKey, MailSettings token) {
    // Delegates to provideFileUploader. The same nine values, in the same order, are passed
    // through unchanged.
    FileUploader instance = module.provideFileUploader(result, key, context, settings, manager, config, firstKey, secondKey, token);
    // A null FileUploader throws NullPointerException here with this message, instead of failing
    // later where it is injected.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileUploader get() {
    // Java evaluates these arguments left to right, so resultProvider is resolved first and
    // tokenProvider last. If any provider throws, the later providers are never asked and the
    // module is not called.
    return provideFileUploader(module, resultProvider.get(), keyProvider.get(), contextProvider.get(), settingsProvider.get(), managerProvider.get(), configProvider.get(), firstKeyProvider.get(), secondKeyProvider.get(), tokenProvider.get());
  }
}
