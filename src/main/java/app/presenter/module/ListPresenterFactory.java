/*
 * Exposes PresenterModule.provideListPresenter as a Dagger Factory: get() obtains a
 * WorkspaceHandlerProvider from entityProvider, gives it to the module and returns a TaskFactory
 * whose every call creates a WorkspaceFoldersTask over that provider.
 */
package app.presenter.module;

import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<TaskFactory> {
    public final PresenterModule module;

    public final Provider<WorkspaceHandlerProvider> entityProvider;

    public ListPresenterFactory(PresenterModule module, Provider<WorkspaceHandlerProvider> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    public static ListPresenterFactory create(PresenterModule module, Provider<WorkspaceHandlerProvider> entityProvider) {
        return new ListPresenterFactory(module, entityProvider);
    }

    public static TaskFactory proxyProvideListPresenter(PresenterModule instance,
            WorkspaceHandlerProvider provider) {
        // Throws NullPointerException with this message if the module returns null, so callers of
        // get() never receive null.
        return Preconditions.checkNotNull(instance.provideListPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        return proxyProvideListPresenter(module, entityProvider.get());
    }
}
