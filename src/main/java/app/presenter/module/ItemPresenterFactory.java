/*
 * Bridges PresenterModule.provideItemPresenter to a Dagger Factory: get() takes a FolderBrowser
 * from itemProvider and a FolderMapper from settingsProvider, passes both to the module and
 * returns the TaskFactory that builds ContentLoader objects.
 */
package app.presenter.module;

import app.folder.browse.FolderBrowser;
import app.mapper.FolderMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemPresenterFactory implements Factory<TaskFactory> {
    public final PresenterModule module;

    public final Provider<FolderBrowser> itemProvider;

    /**
     * Supplies the FolderMapper, which is passed second to provideItemPresenter.
     */
    public final Provider<FolderMapper> settingsProvider;

    public ItemPresenterFactory(PresenterModule module, Provider<FolderBrowser> itemProvider, Provider<FolderMapper> settingsProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ItemPresenterFactory create(PresenterModule module, Provider<FolderBrowser> itemProvider, Provider<FolderMapper> settingsProvider) {
        return new ItemPresenterFactory(module, itemProvider, settingsProvider);
    }

    public static TaskFactory proxyProvideItemPresenter(PresenterModule instance,
            FolderBrowser browser, FolderMapper mapper) {
        return Preconditions.checkNotNull(instance.provideItemPresenter(browser, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Both providers are queried on every call, browser first, so repeated get() calls may
        // yield factories holding different instances unless the providers are scoped.
        return proxyProvideItemPresenter(module, itemProvider.get(), settingsProvider.get());
    }
}
