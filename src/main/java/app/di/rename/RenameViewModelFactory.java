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
 * Dagger factory for RenameViewModel, built by RenameFactory.createRenameUseCase. Each get()
 * yields a new view model.
 */
public final class StorageFactory implements Factory<RenameViewModel> {
    public final RenameFactory module;

    public final Provider<FileRename> settings;

    public final Provider<FolderRename> preferences;

    public final Provider<FolderMapper> store;

    public final Provider<FileMapper> cache;

    public final Provider<AppLogger> clock;

    public StorageFactory(
            RenameFactory module,
            Provider<FileRename> settings,
            Provider<FolderRename> preferences,
            Provider<FolderMapper> store,
            Provider<FileMapper> cache,
            Provider<AppLogger> clock) {
        this.module = module;
        this.settings = settings;
        this.preferences = preferences;
        this.store = store;
        this.cache = cache;
        this.clock = clock;
    }

    public static StorageFactory create(
            RenameFactory module,
            Provider<FileRename> settings,
            Provider<FolderRename> preferences,
            Provider<FolderMapper> store,
            Provider<FileMapper> cache,
            Provider<AppLogger> clock) {
        return new StorageFactory(module, settings, preferences, store, cache, clock);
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
        return Preconditions.checkNotNull(
                module.createRenameUseCase(
                        fileRename, folderRename, folderMapper, fileMapper, logger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RenameViewModel get() {
        // Arguments follow position, not field name: settings is FileRename, preferences
        // FolderRename, store FolderMapper, cache FileMapper and clock AppLogger. Every type
        // differs, so a swapped argument fails to compile.
        return provideRenameViewModel(
                module,
                settings.get(),
                preferences.get(),
                store.get(),
                cache.get(),
                clock.get());
    }
}
