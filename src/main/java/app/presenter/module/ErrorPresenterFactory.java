/*
 * Wraps PresenterModule.provideErrorPresenter as a Dagger Factory: each get() asks errorProvider
 * for a SourceRepository, hands it to the module and returns the resulting TaskFactory, each of
 * whose calls builds a new SourcesLoader.
 */
package app.presenter.module;

import app.source.repo.SourceRepository;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ErrorPresenterFactory implements Factory<TaskFactory> {
    public final PresenterModule module;

    public final Provider<SourceRepository> errorProvider;

    public ErrorPresenterFactory(PresenterModule module, Provider<SourceRepository> errorProvider) {
        this.module = module;
        this.errorProvider = errorProvider;
    }

    public static ErrorPresenterFactory create(PresenterModule module, Provider<SourceRepository> errorProvider) {
        return new ErrorPresenterFactory(module, errorProvider);
    }

    public static TaskFactory proxyProvideErrorPresenter(PresenterModule instance,
            SourceRepository repository) {
        return Preconditions.checkNotNull(instance.provideErrorPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // A new TaskFactory is produced per get(), and the repository inside it is whatever
        // instance the provider returns at that moment.
        return proxyProvideErrorPresenter(module, errorProvider.get());
    }
}
