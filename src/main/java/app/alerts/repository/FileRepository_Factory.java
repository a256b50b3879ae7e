/*
 * Dagger factory with a single dependency: create only stores the provider, and get resolves it
 * and passes the result to provideInstance.
 */
package app.alerts.repository;

import app.events.FileHandlerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FileRepository on every get() from the FileHandlerProvider resolved at that moment.
 */
public final class FileRepository_Factory implements Factory<FileRepository> {

    public final Provider<FileHandlerProvider> fileHandlerProviderProvider;

    public FileRepository_Factory(Provider<FileHandlerProvider> fileHandlerProviderProvider) {
        this.fileHandlerProviderProvider = fileHandlerProviderProvider;
    }

    public static FileRepository_Factory create(Provider<FileHandlerProvider> fileHandlerProviderProvider) {
        return new FileRepository_Factory(fileHandlerProviderProvider);
    }

    /**
     * Builds from a FileHandlerProvider that is already resolved, without going through the stored
     * provider.
     */
    public static FileRepository provideInstance(FileHandlerProvider fileHandlerProvider) {
        return new FileRepository(fileHandlerProvider);
    }

    @Override
    public FileRepository get() {
        // The provider is asked on every call, so two repositories share a FileHandlerProvider
        // only if that provider is scoped to return the same one.
        return provideInstance(fileHandlerProviderProvider.get());
    }
}
