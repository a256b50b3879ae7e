/*
 * Supplies a FileHandlerProvider whose four dependencies stay unbuilt until they are first used.
 * Each get() wraps the four providers in DoubleCheck.lazy handles and passes them, in order, to
 * WorkspaceModule.createFileHandlerProvider, so nothing is resolved during get() itself. Keeping
 * these dependencies lazy lets the handler provider exist before the file data sources, which in
 * turn need a FileUploadDownloadManager built from this provider.
 */
package app.di.file;

import app.events.FileHandlerProvider;
import app.download.content.FileDataSource;
import app.download.content.FileRepositoryApi;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileHandlerProviderFactory implements Factory<FileHandlerProvider> {
  public final WorkspaceModule module;

  /**
   * firstProvider through fourthProvider map, in order, to the enterprise repository, personal
   * repository, enterprise task and personal task parameters of createFileHandlerProvider.
   */
  public final Provider<FileRepositoryApi> firstProvider;

  public final Provider<FileRepositoryApi> secondProvider;

  public final Provider<FileDataSource> thirdProvider;

  public final Provider<FileDataSource> fourthProvider;

  public FileHandlerProviderFactory(WorkspaceModule module,
      Provider<FileRepositoryApi> firstProvider, Provider<FileRepositoryApi> secondProvider,
      Provider<FileDataSource> thirdProvider, Provider<FileDataSource> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public FileHandlerProvider get() {
    // Each get() makes fresh Lazy wrappers, so memoization is per returned FileHandlerProvider.
    // Within one, repeated Lazy.get() calls resolve a provider only once, while a second get()
    // here starts over.
    return provideFileHandlerProvider(module, DoubleCheck.lazy(firstProvider), DoubleCheck.lazy(secondProvider), DoubleCheck.lazy(thirdProvider), DoubleCheck.lazy(fourthProvider));
  }

  public static FileHandlerProviderFactory create(WorkspaceModule module,
      Provider<FileRepositoryApi> firstProvider, Provider<FileRepositoryApi> secondProvider,
      Provider<FileDataSource> thirdProvider, Provider<FileDataSource> fourthProvider) {
    return new FileHandlerProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static FileHandlerProvider provideFileHandlerProvider(WorkspaceModule instance,
      Lazy<FileRepositoryApi> firstProvider, Lazy<FileRepositoryApi> secondProvider,
      Lazy<FileDataSource> thirdProvider, Lazy<FileDataSource> fourthProvider) {
    // The Lazy handles go to the module unchanged, and a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFileHandlerProvider(firstProvider, secondProvider, thirdProvider, fourthProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
