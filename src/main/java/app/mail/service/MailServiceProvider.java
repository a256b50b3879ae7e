/*
 * Dagger factory that supplies MailServiceImpl. It holds eight javax.inject providers; get() pulls
 * one value from each and hands them in constructor order to createMailService, which calls new
 * MailServiceImpl. create is a static wrapper that returns a factory over the same providers. The
 * providers are read only inside get(), so each provider's own scoping decides whether separately
 * built services share a dependency.
 */
package app.mail.service;

import app.alert.store.FileMetaCache;
import app.alert.store.MailCache;
import app.api.remote.MailApi;
import app.api.remote.PreviewApi;
import app.events.FileHandlerProvider;
import app.mail.store2.MailStore;
import app.session.prefs.AppPreferences;
import app.storage.files2.FileStorage;

import dagger.internal.Factory;

/**
 * Builds MailServiceImpl instances. Each get() creates a new one, so pendingMailIds is not shared
 * between services returned by separate calls.
 */
public final class MailServiceProvider implements Factory<MailServiceImpl> {
    /**
     * Supplies the MailApi that becomes the first MailServiceImpl constructor argument; for every
     * field, the provided type, not the field name, fixes which argument the value fills.
     */
    public final javax.inject.Provider<MailApi> remoteRepositoryProvider;

    public final javax.inject.Provider<MailCache> localRepositoryProvider;

    public final javax.inject.Provider<MailStore> mailCacheProvider;

    /**
     * Its AppPreferences value goes to the fourth constructor argument.
     */
    public final javax.inject.Provider<AppPreferences> draftEncryptionProvider;

    public final javax.inject.Provider<FileStorage> streamFactoryProvider;

    public final javax.inject.Provider<PreviewApi> previewRepositoryProvider;

    public final javax.inject.Provider<FileMetaCache> metadataStoreProvider;

    public final javax.inject.Provider<FileHandlerProvider> shareServiceProvider;

    public MailServiceProvider(javax.inject.Provider<MailApi> remoteRepositoryProvider, javax.inject.Provider<MailCache> localRepositoryProvider,
                          javax.inject.Provider<MailStore> mailCacheProvider, javax.inject.Provider<AppPreferences> draftEncryptionProvider, javax.inject.Provider<FileStorage> streamFactoryProvider,
                          javax.inject.Provider<PreviewApi> previewRepositoryProvider, javax.inject.Provider<FileMetaCache> metadataStoreProvider, javax.inject.Provider<FileHandlerProvider> shareServiceProvider) {
        // Stores the providers without calling them, so no dependency is built until get() runs.
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.localRepositoryProvider = localRepositoryProvider;
        this.mailCacheProvider = mailCacheProvider;
        this.draftEncryptionProvider = draftEncryptionProvider;
        this.streamFactoryProvider = streamFactoryProvider;
        this.previewRepositoryProvider = previewRepositoryProvider;
        this.metadataStoreProvider = metadataStoreProvider;
        this.shareServiceProvider = shareServiceProvider;
    }

    @Override
    public MailServiceImpl get() {
        // Calls every provider once, in field order, before the service is built; an exception
        // from any provider leaves get() and no service is created.
        return createMailService(remoteRepositoryProvider.get(), localRepositoryProvider.get(), mailCacheProvider.get(), draftEncryptionProvider.get(), streamFactoryProvider.get(), previewRepositoryProvider.get(), metadataStoreProvider.get(), shareServiceProvider.get());
    }

    public static MailServiceProvider create(javax.inject.Provider<MailApi> remoteRepositoryProvider, javax.inject.Provider<MailCache> localRepositoryProvider,
                                             javax.inject.Provider<MailStore> mailCacheProvider, javax.inject.Provider<AppPreferences> draftEncryptionProvider, javax.inject.Provider<FileStorage> streamFactoryProvider,
                                             javax.inject.Provider<PreviewApi> previewRepositoryProvider, javax.inject.Provider<FileMetaCache> metadataStoreProvider, javax.inject.Provider<FileHandlerProvider> shareServiceProvider) {
        // Returns a fresh factory on each call and does not check the providers for null.
        return new MailServiceProvider(remoteRepositoryProvider, localRepositoryProvider, mailCacheProvider, draftEncryptionProvider, streamFactoryProvider, previewRepositoryProvider, metadataStoreProvider, shareServiceProvider);
    }

    /**
     * Builds the service straight from ready values, with no providers involved. The arguments go
     * to MailServiceImpl's constructor in the same order.
     */
    public static MailServiceImpl createMailService(MailApi remoteRepository, MailCache localRepository,
                                         MailStore mailCache, AppPreferences draftEncryption, FileStorage streamFactory,
                                         PreviewApi previewRepository, FileMetaCache metadataStore, FileHandlerProvider shareService) {
        // Passes the values through unchecked, so a null here reaches the MailServiceImpl
        // constructor as given.
        return new MailServiceImpl(remoteRepository, localRepository, mailCache, draftEncryption, streamFactory, previewRepository, metadataStore, shareService);
    }
}
