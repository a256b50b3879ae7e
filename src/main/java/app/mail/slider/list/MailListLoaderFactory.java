package app.mail.slider.list;

import app.analytics2.AnalyticsTracker2;
import app.mail.service.MailService2;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;

/**
 * Builds MailListLoader from four providers. get() reads every provider on each call and returns a
 * new loader, so this factory never shares a loader.
 */
public final class MailListLoaderFactory implements i.b.e_2<MailListLoader> {
    public final l.a.a<MailService2> serviceProvider;
    public final l.a.a<MailMapper> repositoryProvider;
    public final l.a.a<NetworkMonitor> navigatorProvider;
    public final l.a.a<AnalyticsTracker2> executorProvider;

    public MailListLoaderFactory(l.a.a<MailService2> serviceProvider, l.a.a<MailMapper> repositoryProvider, l.a.a<NetworkMonitor> navigatorProvider, l.a.a<AnalyticsTracker2> executorProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public MailListLoader get() {
        // Values must be passed in constructor order: service, repository, navigator, executor.
        return newInstance(serviceProvider.get(), repositoryProvider.get(), navigatorProvider.get(), executorProvider.get());
    }

    public static MailListLoaderFactory create(l.a.a<MailService2> serviceProvider, l.a.a<MailMapper> repositoryProvider, l.a.a<NetworkMonitor> navigatorProvider, l.a.a<AnalyticsTracker2> executorProvider) {
        return new MailListLoaderFactory(serviceProvider, repositoryProvider, navigatorProvider, executorProvider);
    }

    /**
     * Static path for callers that already hold all four dependencies.
     */
    public static MailListLoader newInstance(MailService2 service, MailMapper repository, NetworkMonitor navigator, AnalyticsTracker2 executor) {
        return new MailListLoader(service, repository, navigator, executor);
    }
}
