package h.a.b.h.b.n.recent;

import file.transfer.FolderListLoader;
import app.mapper.FolderMapper;

import i.b.e_2;

import l.a.a;

/**
 * Builds RecentFilesViewModel from a folder loader and a mapper.
 */
public final class RecentFilesViewModelFactory implements e_2<RecentFilesViewModel> {
    public final a<FolderListLoader> repositoryProvider;
    public final a<FolderMapper> converterProvider;

    public RecentFilesViewModelFactory(a<FolderListLoader> repositoryProvider,
            a<FolderMapper> converterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.converterProvider = converterProvider;
    }

    @Override
    public RecentFilesViewModel get() {
        // Both dependencies are fetched on each call, so every get() returns a new view model.
        return provideInstance(repositoryProvider.get(), converterProvider.get());
    }

    public static RecentFilesViewModel provideInstance(
            FolderListLoader repository,
            FolderMapper converter) {
        return new RecentFilesViewModel(repository, converter);
    }

    /**
     * Stores the two arguments unchanged; nothing is fetched from them until get().
     */
    public static RecentFilesViewModelFactory newInstance(
            a<FolderListLoader> repositoryProvider,
            a<FolderMapper> converterProvider) {
        return new RecentFilesViewModelFactory(repositoryProvider, converterProvider);
    }

}
