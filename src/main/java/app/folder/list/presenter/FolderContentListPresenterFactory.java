/*
 * Builds FolderContentListPresenter for dependency injection. create wraps a ResourceProvider
 * provider, and get asks that provider for a value and builds a new presenter on every call.
 * newInstance builds one directly from a ResourceProvider the caller already has, and no instance
 * is cached anywhere here.
 */
package app.folder.list.presenter;

import app.resource.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderContentListPresenterFactory implements Factory<FolderContentListPresenter> {
    public final Provider<ResourceProvider> resourceProviderProvider;

    public FolderContentListPresenterFactory(Provider<ResourceProvider> resourceProviderProvider) {
        this.resourceProviderProvider = resourceProviderProvider;
    }

    public static FolderContentListPresenterFactory create(Provider<ResourceProvider> resourceProviderProvider) {
        return new FolderContentListPresenterFactory(resourceProviderProvider);
    }

    public static FolderContentListPresenter newInstance(ResourceProvider resourceProvider) {
        return new FolderContentListPresenter(resourceProvider);
    }

    @Override
    public FolderContentListPresenter get() {
        return newInstance(resourceProviderProvider.get());
    }
}
