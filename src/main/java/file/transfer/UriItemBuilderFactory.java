/*
 * Dagger factory that builds a new UriItemBuilder on every get() from a FileStorage provider.
 * create wraps the provider, and newUriItemBuilder builds the builder from an instance.
 */
package file.transfer;

import app.storage.files2.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriItemBuilderFactory implements Factory<UriItemBuilder> {
    public final Provider<FileStorage> resolverProvider;

    public UriItemBuilderFactory(Provider<FileStorage> resolverProvider) {
        this.resolverProvider = resolverProvider;
    }

    @Override
    public UriItemBuilder get() {
        // The provider is read again on each call.
        return newUriItemBuilder(resolverProvider.get());
    }

    public static UriItemBuilderFactory create(
            Provider<FileStorage> resolverProvider) {
        return new UriItemBuilderFactory(resolverProvider);
    }

    /** Proxies {@link UriItemBuilder#UriItemBuilder}. */
    public static UriItemBuilder newUriItemBuilder(
            FileStorage resolver) {
        return new UriItemBuilder(resolver);
    }
}
