package app.filedetails;

import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.mapper.FileMapper;
import app.platform.NetworkMonitor;

import i.b.e_2;

import l.a.a;

/**
 * Dependency provider that builds FileDetailsViewModel from four providers.
 */
public final class FileDetailsViewModelProvider implements e_2<FileDetailsViewModel> {
    public final a<NetworkMonitor> contextScopeProvider;
    public final a<FileMapper> folderMapperProvider;
    public final a<FileHandlerProvider> folderRepositoryProvider;
    public final a<WorkspaceHandlerProvider> fileRepositoryProvider;

    public FileDetailsViewModelProvider(a<NetworkMonitor> contextScopeProvider,
                                  a<FileMapper> folderMapperProvider,
                                  a<FileHandlerProvider> folderRepositoryProvider,
                                  a<WorkspaceHandlerProvider> fileRepositoryProvider){
        this.contextScopeProvider = contextScopeProvider;
        this.folderMapperProvider = folderMapperProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    public static FileDetailsViewModelProvider create(a<NetworkMonitor> contextScopeProvider,
                                                a<FileMapper> folderMapperProvider,
                                                a<FileHandlerProvider> folderRepositoryProvider,
                                                a<WorkspaceHandlerProvider> fileRepositoryProvider) {
        return new FileDetailsViewModelProvider(contextScopeProvider, folderMapperProvider, folderRepositoryProvider, fileRepositoryProvider);
    }

    /**
     * The FileHandlerProvider fills the folderRepository slot and the WorkspaceHandlerProvider
     * fills fileRepository. Their types differ, so swapping them would not compile.
     */
    public static FileDetailsViewModel newInstance(NetworkMonitor contextScope, FileMapper folderMapper, FileHandlerProvider folderRepository, WorkspaceHandlerProvider fileRepository) {
        return new FileDetailsViewModel(contextScope, folderMapper, folderRepository, fileRepository);
    }

    @Override
    public FileDetailsViewModel get() {
        return newInstance(contextScopeProvider.get(),
                folderMapperProvider.get(),
                folderRepositoryProvider.get(),
                fileRepositoryProvider.get());
    }
}
