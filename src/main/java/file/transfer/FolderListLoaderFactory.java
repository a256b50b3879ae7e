/*
 * Dagger factory that builds a new FolderListLoader on each get() from three providers: a
 * FileRepository, a UserSession and a WorkspaceHandlerProvider.
 */
package file.transfer;

import app.events.WorkspaceHandlerProvider;
import app.account.repo.FileRepository;
import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderListLoaderFactory implements Factory<FolderListLoader> {
    public final Provider<FileRepository> folderSourceProvider;

    public final Provider<UserSession> currentFolderStoreProvider;

    public final Provider<WorkspaceHandlerProvider> workspaceRepositoryProvider;

    public FolderListLoaderFactory(
            Provider<FileRepository> folderSourceProvider,
            Provider<UserSession> currentFolderStoreProvider,
            Provider<WorkspaceHandlerProvider> workspaceRepositoryProvider) {
        this.folderSourceProvider = folderSourceProvider;
        this.currentFolderStoreProvider = currentFolderStoreProvider;
        this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    }

    @Override
    public FolderListLoader get() {
        // All three providers are read again on every call, so no loader instance is reused
        // between calls.
        return createFolderListLoader(folderSourceProvider.get(), currentFolderStoreProvider.get(), workspaceRepositoryProvider.get());
    }

    public static FolderListLoaderFactory create(
            Provider<FileRepository> folderSourceProvider,
            Provider<UserSession> currentFolderStoreProvider,
            Provider<WorkspaceHandlerProvider> workspaceRepositoryProvider) {
        // Stores the providers only; nothing is read from them until get() is called.
        return new FolderListLoaderFactory(folderSourceProvider, currentFolderStoreProvider, workspaceRepositoryProvider);
    }

    /** Proxies {@link FolderListLoader#FolderListLoader}. */
    public static FolderListLoader createFolderListLoader(
            FileRepository folderSource,
            UserSession currentFolderStore,
            WorkspaceHandlerProvider workspaceRepository) {
        // Builds the loader directly from ready instances, bypassing the providers, with arguments
        // in constructor order.
        return new FolderListLoader(folderSource, currentFolderStore, workspaceRepository);
    }
}
