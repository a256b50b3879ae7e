package app.viewmodel;

import app.counters.BitmapDecoder;
import app.counters.GetAppCountersUseCase;
import app.counters.ItemDeleter;
import app.counters.QuotaChecker;
import app.counters.SessionUpdater;
import app.counters.SettingsSnapshotFactory;
import app.events.file.EventBus;
import app.session.UserSession;
import app.session.prefs.AppPreferences;
import app.ui.factories.CopyMoveMessageMapper;

import i.b.e_2;

import l.a.a;

/**
 * Builds a new AvatarViewModel from ten providers on every get(). Each instance subscribes to the
 * event bus in its constructor, so every call adds one more subscriber until that instance is
 * cleared.
 */
public final class AvatarViewModelFactory implements e_2<AvatarViewModel> {
    public final a<SettingsSnapshotFactory> dispatcherProvider;
    public final a<BitmapDecoder> uploadRepoProvider;
    public final a<ItemDeleter> itemMapperProvider;
    public final a<QuotaChecker> profileStoreProvider;
    public final a<SessionUpdater> prefsProvider;
    public final a<UserSession> accountProvider;
    public final a<EventBus> eventBusProvider;
    public final a<CopyMoveMessageMapper> navigatorProvider;
    public final a<AppPreferences> settingsProvider;
    public final a<GetAppCountersUseCase> avatarLoaderProvider;

    /**
     * Providers are stored unresolved; nothing is fetched until get() is called.
     */
    public AvatarViewModelFactory(a<SettingsSnapshotFactory> dispatcherProvider,
                                     a<BitmapDecoder> uploadRepoProvider,
                                     a<ItemDeleter> itemMapperProvider,
                                     a<QuotaChecker> profileStoreProvider,
                                     a<SessionUpdater> prefsProvider,
                                     a<UserSession> accountProvider,
                                     a<EventBus> eventBusProvider,
                                     a<CopyMoveMessageMapper> navigatorProvider,
                                     a<AppPreferences> settingsProvider,
                                     a<GetAppCountersUseCase> avatarLoaderProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.uploadRepoProvider = uploadRepoProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.prefsProvider = prefsProvider;
        this.accountProvider = accountProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsProvider = settingsProvider;
        this.avatarLoaderProvider = avatarLoaderProvider;
    }

    public static AvatarViewModelFactory newInstance(a<SettingsSnapshotFactory> dispatcherProvider,
                                                        a<BitmapDecoder> uploadRepoProvider,
                                                        a<ItemDeleter> itemMapperProvider,
                                                        a<QuotaChecker> profileStoreProvider,
                                                        a<SessionUpdater> prefsProvider,
                                                        a<UserSession> accountProvider,
                                                        a<EventBus> eventBusProvider,
                                                        a<CopyMoveMessageMapper> navigatorProvider,
                                                        a<AppPreferences> settingsProvider,
                                                        a<GetAppCountersUseCase> avatarLoaderProvider) {
        return new AvatarViewModelFactory(dispatcherProvider,
                uploadRepoProvider,
                itemMapperProvider,
                profileStoreProvider,
                prefsProvider,
                accountProvider,
                eventBusProvider,
                navigatorProvider,
                settingsProvider,
                avatarLoaderProvider);
    }

    /**
     * Argument order follows the AvatarViewModel constructor, where the settings snapshot factory
     * comes first. All ten parameter types differ, so swapping any two fails to compile.
     */
    public static AvatarViewModel provideAvatarViewModel(
            SettingsSnapshotFactory dispatcher,
            BitmapDecoder uploadRepository,
            ItemDeleter itemMapper,
            QuotaChecker profileStore,
            SessionUpdater preferencesUpdater,
            UserSession accountSession,
            EventBus eventBus,
            CopyMoveMessageMapper messageFactory,
            AppPreferences settingsStore,
            GetAppCountersUseCase avatarLoader) {
        return new AvatarViewModel(dispatcher,
                uploadRepository,
                itemMapper,
                profileStore,
                preferencesUpdater,
                accountSession,
                eventBus,
                messageFactory,
                settingsStore,
                avatarLoader);
    }

    @Override
    public AvatarViewModel get() {
        // Resolves every provider afresh on each call.
        return provideAvatarViewModel(
                dispatcherProvider.get(),
                uploadRepoProvider.get(),
                itemMapperProvider.get(),
                profileStoreProvider.get(),
                prefsProvider.get(),
                accountProvider.get(),
                eventBusProvider.get(),
                navigatorProvider.get(),
                settingsProvider.get(),
                avatarLoaderProvider.get()
        );
    }
}
