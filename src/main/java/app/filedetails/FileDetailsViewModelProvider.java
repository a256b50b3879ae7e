/*
 * Dagger factory that builds a FileDetailsViewModel from four providers: network monitor, file
 * mapper, file handler provider and workspace handler provider. create only stores the providers.
 * get pulls a value from each provider on every call and passes it to newInstance, so each get
 * yields a new view model whose dependencies are as fresh or shared as the providers make them.
 */
package app.filedetails;

import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.mapper.FileMapper;
import app.platform.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDetailsViewModelProvider implements Factory<FileDetailsViewModel> {
    /**
     * Supplies the NetworkMonitor that the view model passes to its StatefulViewModel base.
     */
    public final Provider<NetworkMonitor> contextScopeProvider;
    public final Provider<FileMapper> folderMapperProvider;
    public final Provider<FileHandlerProvider> folderRepositoryProvider;
    public final Provider<WorkspaceHandlerProvider> fileRepositoryProvider;

    public FileDetailsViewModelProvider(Provider<NetworkMonitor> contextScopeProvider,
                                  Provider<FileMapper> folderMapperProvider,
                                  Provider<FileHandlerProvider> folderRepositoryProvider,
                                  Provider<WorkspaceHandlerProvider> fileRepositoryProvider){
        this.contextScopeProvider = contextScopeProvider;
        this.folderMapperProvider = folderMapperProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    public static FileDetailsViewModelProvider create(Provider<NetworkMonitor> contextScopeProvider,
                                                Provider<FileMapper> folderMapperProvider,
                                                Provider<FileHandlerProvider> folderRepositoryProvider,
                                                Provider<WorkspaceHandlerProvider> fileRepositoryProvider) {
        return new FileDetailsViewModelProvider(contextScopeProvider, folderMapperProvider, folderRepositoryProvider, fileRepositoryProvider);
    }

    /**
     * Arguments go to the constructor in this exact order; the parameter named folderRepository
     * takes the FileHandlerProvider and fileRepository takes the WorkspaceHandlerProvider.
     */
    public static FileDetailsViewModel newInstance(NetworkMonitor contextScope, FileMapper folderMapper, FileHandlerProvider folderRepository, WorkspaceHandlerProvider fileRepository) {
        return new FileDetailsViewModel(contextScope, folderMapper, folderRepository, fileRepository);
    }

    @Override
    public FileDetailsViewModel get() {
        // Providers are read in the same order as the constructor parameters.
        return newInstance(contextScopeProvider.get(),
                folderMapperProvider.get(),
                folderRepositoryProvider.get(),
                fileRepositoryProvider.get());
    }
}
