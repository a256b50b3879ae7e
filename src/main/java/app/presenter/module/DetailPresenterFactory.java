/*
 * Adapts PresenterModule.provideDetailPresenter to Dagger's Factory interface: get() pulls a
 * SourceRepository from its provider, passes it to the module and rejects a null result, returning
 * a TaskFactory that builds SourceTask objects.
 */
package app.presenter.module;

import app.source.repo.SourceRepository;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<TaskFactory> {
    public final PresenterModule module;

    public final Provider<SourceRepository> detailProvider;

    public DetailPresenterFactory(PresenterModule module, Provider<SourceRepository> detailProvider) {
        this.module = module;
        this.detailProvider = detailProvider;
    }

    public static DetailPresenterFactory create(PresenterModule module, Provider<SourceRepository> detailProvider) {
        return new DetailPresenterFactory(module, detailProvider);
    }

    /**
     * Static entry that calls the module directly; checkNotNull throws NullPointerException with
     * the given message if the module returns null.
     */
    public static TaskFactory proxyProvideDetailPresenter(PresenterModule instance,
            SourceRepository repository) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        return proxyProvideDetailPresenter(module, detailProvider.get());
    }
}
