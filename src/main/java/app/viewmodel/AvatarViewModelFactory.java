/*
 * Dagger factory that builds an AvatarViewModel from ten providers, one per constructor parameter.
 * Every get() pulls a value from each provider and returns a new view model. Because that
 * constructor subscribes to the event bus, each instance returned here must reach onCleared. The
 * static provideAvatarViewModel builds one from plain values, and newInstance wraps this class's
 * constructor.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarViewModelFactory implements Factory<AvatarViewModel> {
    /**
     * Providers are kept rather than values, so each get() reads them again; whether that yields
     * shared objects depends on each binding.
     */
    public final Provider<SettingsSnapshotFactory> dispatcherProvider;
    public final Provider<BitmapDecoder> uploadRepoProvider;
    public final Provider<ItemDeleter> itemMapperProvider;
    public final Provider<QuotaChecker> profileStoreProvider;
    public final Provider<SessionUpdater> prefsProvider;
    public final Provider<UserSession> accountProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<CopyMoveMessageMapper> navigatorProvider;
    public final Provider<AppPreferences> settingsProvider;
    public final Provider<GetAppCountersUseCase> avatarLoaderProvider;

    /**
     * Parameter order starts with SettingsSnapshotFactory, matching AvatarViewModel's constructor,
     * and get() keeps the same order.
     */
    public AvatarViewModelFactory(Provider<SettingsSnapshotFactory> dispatcherProvider,
                                     Provider<BitmapDecoder> uploadRepoProvider,
                                     Provider<ItemDeleter> itemMapperProvider,
                                     Provider<QuotaChecker> profileStoreProvider,
                                     Provider<SessionUpdater> prefsProvider,
                                     Provider<UserSession> accountProvider,
                                     Provider<EventBus> eventBusProvider,
                                     Provider<CopyMoveMessageMapper> navigatorProvider,
                                     Provider<AppPreferences> settingsProvider,
                                     Provider<GetAppCountersUseCase> avatarLoaderProvider) {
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

    /**
     * Static counterpart of the constructor with the same parameter order.
     */
    public static AvatarViewModelFactory newInstance(Provider<SettingsSnapshotFactory> dispatcherProvider,
                                                        Provider<BitmapDecoder> uploadRepoProvider,
                                                        Provider<ItemDeleter> itemMapperProvider,
                                                        Provider<QuotaChecker> profileStoreProvider,
                                                        Provider<SessionUpdater> prefsProvider,
                                                        Provider<UserSession> accountProvider,
                                                        Provider<EventBus> eventBusProvider,
                                                        Provider<CopyMoveMessageMapper> navigatorProvider,
                                                        Provider<AppPreferences> settingsProvider,
                                                        Provider<GetAppCountersUseCase> avatarLoaderProvider) {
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
     * Lets code that already holds the ten dependencies build the view model without providers.
     * All ten parameter types differ, so swapping two arguments fails to compile.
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
        // messageFactory becomes the view model's navigator, and dispatcher becomes its
        // sessionManager.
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
        // Calls each provider once per get(), in constructor order; a provider that throws stops
        // construction before the view model subscribes to the bus.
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
