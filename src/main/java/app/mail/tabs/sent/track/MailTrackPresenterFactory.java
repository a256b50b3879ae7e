package app.mail.tabs.sent.track;

import app.api.remote.MailApi;
import app.mapper.MailTrackMapper;

/**
 * Produces a MailTrackViewModelFactory. get() reads both providers and builds a new instance on
 * each call, so instances are never shared through this factory.
 */
public final class MailTrackPresenterFactory implements i.b.e_2<MailTrackViewModelFactory> {
    public final l.a.a<MailApi> trackerProvider;
    public final l.a.a<MailTrackMapper> repositoryProvider;

    public MailTrackPresenterFactory(l.a.a<MailApi> trackerProvider, l.a.a<MailTrackMapper> repositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MailTrackViewModelFactory get() {
        return newInstance(trackerProvider.get(), repositoryProvider.get());
    }

    public static MailTrackPresenterFactory create(l.a.a<MailApi> trackerProvider, l.a.a<MailTrackMapper> repositoryProvider) {
        return new MailTrackPresenterFactory(trackerProvider, repositoryProvider);
    }

    /**
     * Arguments go in constructor order: tracker, then repository.
     */
    public static MailTrackViewModelFactory newInstance(MailApi tracker, MailTrackMapper repository) {
        return new MailTrackViewModelFactory(tracker, repository);
    }
}
