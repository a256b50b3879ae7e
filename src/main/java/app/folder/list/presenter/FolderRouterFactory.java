/*
 * Dagger factory for FolderRouter: every get() pulls the ResourceProvider from its provider and
 * constructs a fresh router, with no caching. create() wraps a provider, and newInstance() builds
 * a router from an already resolved ResourceProvider.
 */
package app.folder.list.presenter;

import app.resource.ResourceProvider;
import dagger.internal.Factory;

public final class FolderRouterFactory implements Factory<FolderRouter> {
    public final javax.inject.Provider<ResourceProvider> contextProvider;

    public FolderRouterFactory(javax.inject.Provider<ResourceProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FolderRouter get() {
        return newInstance(contextProvider.get());
    }

    public static FolderRouterFactory create(javax.inject.Provider<ResourceProvider> contextProvider) {
        return new FolderRouterFactory(contextProvider);
    }

    public static FolderRouter newInstance(ResourceProvider context) {
        return new FolderRouter(context);
    }
}
