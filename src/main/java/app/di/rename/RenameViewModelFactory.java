/*
 * Supplies RenameViewModel instances by pulling five dependencies from their providers and handing
 * them, with the RenameFactory module, to createRenameViewModel. The constructor stores the
 * providers and nothing reads them until get() runs. The static create builds the factory itself.
 * The static provideRenameViewModel calls the module directly with values that are already
 * resolved.
 */
package app.di.rename;

import app.logging.AppLogger;
import app.mail.compose.factory.FileRename;
import app.mail.compose.factory.FolderRename;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import app.rename.RenameViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RenameViewModel, built by RenameFactory.createRenameViewModel. Each get()
 * yields a new view model.
 */
public final class RenameViewModelFactory implements Factory<RenameViewModel> {
    /**
     * Module whose createRenameViewModel does the actual construction; it is held here and not
     * called until get().
     */
    public final RenameFactory module;

    public final Provider<FileRename> fileRenameProvider;

    public final Provider<FolderRename> folderRenameProvider;

    public final Provider<FolderMapper> folderMapperProvider;

    public final Provider<FileMapper> fileMapperProvider;

    /**
     * Logger handed to the view model; its provider is the last one read in get().
     */
    public final Provider<AppLogger> loggerProvider;

    public RenameViewModelFactory(
            RenameFactory module,
            Provider<FileRename> fileRenameProvider,
            Provider<FolderRename> folderRenameProvider,
            Provider<FolderMapper> folderMapperProvider,
            Provider<FileMapper> fileMapperProvider,
            Provider<AppLogger> loggerProvider) {
        this.module = module;
        this.fileRenameProvider = fileRenameProvider;
        this.folderRenameProvider = folderRenameProvider;
        this.folderMapperProvider = folderMapperProvider;
        this.fileMapperProvider = fileMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RenameViewModelFactory create(
            RenameFactory module,
            Provider<FileRename> fileRenameProvider,
            Provider<FolderRename> folderRenameProvider,
            Provider<FolderMapper> folderMapperProvider,
            Provider<FileMapper> fileMapperProvider,
            Provider<AppLogger> loggerProvider) {
        // Forwards to the constructor with the same arguments in the same order.
        return new RenameViewModelFactory(module, fileRenameProvider, folderRenameProvider, folderMapperProvider, fileMapperProvider, loggerProvider);
    }

    /**
     * The binding is not nullable, so a null from the module throws NullPointerException here
     * instead of being injected.
     */
    public static RenameViewModel provideRenameViewModel(
            RenameFactory module,
            FileRename fileRename,
            FolderRename folderRename,
            FolderMapper folderMapper,
            FileMapper fileMapper,
            AppLogger logger) {
        // Once it is non-null, the module's result is returned unchanged.
        return Preconditions.checkNotNull(
                module.createRenameViewModel(
                        fileRename, folderRename, folderMapper, fileMapper, logger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RenameViewModel get() {
        // Each provider is read once per call, in parameter order: file rename, folder rename,
        // folder mapper, file mapper, logger. Whether those values are shared across calls depends
        // on how their providers are scoped.
        return provideRenameViewModel(
                module,
                fileRenameProvider.get(),
                folderRenameProvider.get(),
                folderMapperProvider.get(),
                fileMapperProvider.get(),
                loggerProvider.get());
    }
}
