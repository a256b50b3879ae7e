/*
 * Builds MailListLoader instances for dagger. The factory keeps one provider for each constructor
 * argument; get resolves all four and hands them to newInstance. create builds the factory itself,
 * and newInstance builds a loader directly from ready arguments.
 */
package app.mail.slider.list;

import app.analytics2.AnalyticsTracker;
import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;

public final class MailListLoaderFactory implements dagger.internal.Factory<MailListLoader> {
    public final javax.inject.Provider<MailService> serviceProvider;
    public final javax.inject.Provider<MailMapper> repositoryProvider;
    public final javax.inject.Provider<NetworkMonitor> navigatorProvider;
    public final javax.inject.Provider<AnalyticsTracker> executorProvider;

    public MailListLoaderFactory(javax.inject.Provider<MailService> serviceProvider, javax.inject.Provider<MailMapper> repositoryProvider, javax.inject.Provider<NetworkMonitor> navigatorProvider, javax.inject.Provider<AnalyticsTracker> executorProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public MailListLoader get() {
        // Each call resolves the providers again and returns a new loader, because nothing is
        // cached here.
        return newInstance(serviceProvider.get(), repositoryProvider.get(), navigatorProvider.get(), executorProvider.get());
    }

    public static MailListLoaderFactory create(javax.inject.Provider<MailService> serviceProvider, javax.inject.Provider<MailMapper> repositoryProvider, javax.inject.Provider<NetworkMonitor> navigatorProvider, javax.inject.Provider<AnalyticsTracker> executorProvider) {
        return new MailListLoaderFactory(serviceProvider, repositoryProvider, navigatorProvider, executorProvider);
    }

    /**
     * Arguments go to the MailListLoader constructor in the same order: service, repository,
     * navigator, executor.
     */
    public static MailListLoader newInstance(MailService service, MailMapper repository, NetworkMonitor navigator, AnalyticsTracker executor) {
        return new MailListLoader(service, repository, navigator, executor);
    }
}
