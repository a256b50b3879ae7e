/*
 * Turns PresenterModule.provideSettingsPresenter into a Dagger Factory: get() draws a
 * WorkspaceHandlerProvider, a WorkspaceMapper and a FileUploadDownloadManager from three
 * providers, passes them to the module in that order and returns a TaskFactory that creates
 * FolderContentLoader objects from them.
 */
package app.presenter.module;

import app.events.WorkspaceHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import app.mapper.WorkspaceMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<TaskFactory> {
    public final PresenterModule module;

    public final Provider<WorkspaceHandlerProvider> entityProvider;

    /**
     * Supplies the WorkspaceMapper, the second module argument.
     */
    public final Provider<WorkspaceMapper> settingsProvider;

    /**
     * Supplies the FileUploadDownloadManager, the third module argument.
     */
    public final Provider<FileUploadDownloadManager> formProvider;

    public SettingsPresenterFactory(PresenterModule module, Provider<WorkspaceHandlerProvider> entityProvider, Provider<WorkspaceMapper> settingsProvider, Provider<FileUploadDownloadManager> formProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
        this.settingsProvider = settingsProvider;
        this.formProvider = formProvider;
    }

    public static SettingsPresenterFactory create(PresenterModule module, Provider<WorkspaceHandlerProvider> entityProvider, Provider<WorkspaceMapper> settingsProvider, Provider<FileUploadDownloadManager> formProvider) {
        return new SettingsPresenterFactory(module, entityProvider, settingsProvider, formProvider);
    }

    public static TaskFactory proxyProvideSettingsPresenter(PresenterModule instance,
            WorkspaceHandlerProvider provider, WorkspaceMapper mapper, FileUploadDownloadManager manager) {
        return Preconditions.checkNotNull(instance.provideSettingsPresenter(provider, mapper, manager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // The three providers are asked in argument order on every call, so each get() may wrap
        // different instances unless the providers are scoped; a null from the module surfaces
        // here as a NullPointerException.
        return proxyProvideSettingsPresenter(module, entityProvider.get(), settingsProvider.get(), formProvider.get());
    }
}
