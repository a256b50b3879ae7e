/*
 * A Dagger Factory that builds a FolderContentListPresenter from a ResourceProvider obtained
 * through a javax.inject Provider. get resolves the provider, then delegates to newInstance, the
 * one place the presenter's constructor is called.
 */
package app.ui.common;

import app.folder.list.presenter.FolderContentListPresenter;
import app.resource.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<FolderContentListPresenter> {

    public final Provider<ResourceProvider> provider;

    public PresenterFactory(Provider<ResourceProvider> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<ResourceProvider> provider) {
        return new PresenterFactory(provider);
    }

    /**
     * Each call builds a new presenter from a fresh provider value. Nothing is cached here.
     */
    @Override
    public FolderContentListPresenter get() {
        return newInstance( provider.get());
    }

    /**
     * Builds the presenter from an already resolved ResourceProvider, skipping the Provider
     * indirection.
     */
    public static FolderContentListPresenter newInstance(ResourceProvider provider) {
        return new FolderContentListPresenter(provider);
    }
}
