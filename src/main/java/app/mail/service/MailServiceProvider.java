package app.mail.service;

import app.alert.store.FileMetaCache;
import app.alert.store.MailCache;
import app.api.remote.MailApi;
import app.api.remote.PreviewApi;
import app.events.FileHandlerProvider;
import app.mail.store2.MailStore;
import app.session.prefs.AppPreferences;
import app.storage.files2.FileStorage;

import i.b.e_2;

/**
 * Builds MailService instances. Each get() creates a new one, so pendingMailIds is not shared
 * between services returned by separate calls.
 */
public final class MailServiceProvider implements e_2<MailService> {
    public final l.a.a<MailApi> remoteRepositoryProvider;

    public final l.a.a<MailCache> localRepositoryProvider;

    public final l.a.a<MailStore> mailCacheProvider;

    public final l.a.a<AppPreferences> draftEncryptionProvider;

    public final l.a.a<FileStorage> streamFactoryProvider;

    public final l.a.a<PreviewApi> previewRepositoryProvider;

    public final l.a.a<FileMetaCache> metadataStoreProvider;

    public final l.a.a<FileHandlerProvider> shareServiceProvider;

    public MailServiceProvider(l.a.a<MailApi> remoteRepositoryProvider, l.a.a<MailCache> localRepositoryProvider,
                          l.a.a<MailStore> mailCacheProvider, l.a.a<AppPreferences> draftEncryptionProvider, l.a.a<FileStorage> streamFactoryProvider,
                          l.a.a<PreviewApi> previewRepositoryProvider, l.a.a<FileMetaCache> metadataStoreProvider, l.a.a<FileHandlerProvider> shareServiceProvider) {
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
    public MailService get() {
        // Each provider is asked for a value on every get() call, in constructor parameter order.
        return createMailService(remoteRepositoryProvider.get(), localRepositoryProvider.get(), mailCacheProvider.get(), draftEncryptionProvider.get(), streamFactoryProvider.get(), previewRepositoryProvider.get(), metadataStoreProvider.get(), shareServiceProvider.get());
    }

    /**
     * Static counterpart of the constructor; it keeps the providers without calling them.
     */
    public static MailServiceProvider create(l.a.a<MailApi> remoteRepositoryProvider, l.a.a<MailCache> localRepositoryProvider,
                                             l.a.a<MailStore> mailCacheProvider, l.a.a<AppPreferences> draftEncryptionProvider, l.a.a<FileStorage> streamFactoryProvider,
                                             l.a.a<PreviewApi> previewRepositoryProvider, l.a.a<FileMetaCache> metadataStoreProvider, l.a.a<FileHandlerProvider> shareServiceProvider) {
        return new MailServiceProvider(remoteRepositoryProvider, localRepositoryProvider, mailCacheProvider, draftEncryptionProvider, streamFactoryProvider, previewRepositoryProvider, metadataStoreProvider, shareServiceProvider);
    }

    /**
     * Builds the service straight from ready values, with no providers involved. The arguments go
     * to MailService's constructor in the same order.
     */
    public static MailService createMailService(MailApi remoteRepository, MailCache localRepository,
                                         MailStore mailCache, AppPreferences draftEncryption, FileStorage streamFactory,
                                         PreviewApi previewRepository, FileMetaCache metadataStore, FileHandlerProvider shareService) {
        return new MailService(remoteRepository, localRepository, mailCache, draftEncryption, streamFactory, previewRepository, metadataStore, shareService);
    }
}
