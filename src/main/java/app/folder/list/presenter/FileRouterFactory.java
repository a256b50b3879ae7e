/*
 * Dagger factory for FileRouter: get() resolves a ResourceProvider from the stored provider at
 * call time and builds a new router on each call, with no caching here. create() and newInstance()
 * expose the same construction statically.
 */
package app.folder.list.presenter;

import app.resource.ResourceProvider;
import dagger.internal.Factory;

public final class FileRouterFactory implements Factory<FileRouter> {
    public final javax.inject.Provider<ResourceProvider> contextProvider;

    public FileRouterFactory(javax.inject.Provider<ResourceProvider> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FileRouter get() {
        return newInstance(contextProvider.get());
    }

    public static FileRouterFactory create(javax.inject.Provider<ResourceProvider> contextProvider) {
        return new FileRouterFactory(contextProvider);
    }

    public static FileRouter newInstance(ResourceProvider context) {
        return new FileRouter(context);
    }
}
