/*
 * Builds MailTrackViewModelFactory instances for dagger. The factory holds providers for a MailApi
 * and a MailTrackMapper; get resolves both and passes them to newInstance. create builds the
 * factory, and newInstance constructs the view model factory directly.
 */
package app.mail.tabs.sent.track;

import app.api.remote.MailApi;
import app.mapper.MailTrackMapper;

public final class MailTrackPresenterFactory implements dagger.internal.Factory<MailTrackViewModelFactory> {
    public final javax.inject.Provider<MailApi> trackerProvider;
    public final javax.inject.Provider<MailTrackMapper> repositoryProvider;

    public MailTrackPresenterFactory(javax.inject.Provider<MailApi> trackerProvider, javax.inject.Provider<MailTrackMapper> repositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MailTrackViewModelFactory get() {
        // Both providers are resolved on every call, so each call yields a new
        // MailTrackViewModelFactory.
        return newInstance(trackerProvider.get(), repositoryProvider.get());
    }

    public static MailTrackPresenterFactory create(javax.inject.Provider<MailApi> trackerProvider, javax.inject.Provider<MailTrackMapper> repositoryProvider) {
        return new MailTrackPresenterFactory(trackerProvider, repositoryProvider);
    }

    /**
     * The API goes first and the mapper second, matching the constructor.
     */
    public static MailTrackViewModelFactory newInstance(MailApi tracker, MailTrackMapper repository) {
        return new MailTrackViewModelFactory(tracker, repository);
    }
}
