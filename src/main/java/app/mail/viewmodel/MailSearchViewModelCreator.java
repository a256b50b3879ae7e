/*
 * Dagger factory that creates a new MailSearchViewModel on each get call, reading all five
 * providers at that moment. It passes them in constructor order: service, mapper, network monitor,
 * analytics tracker and access policy. The static create and newInstance methods let generated
 * component code build the factory or the view model directly.
 */
package app.mail.viewmodel;

import app.analytics2.AnalyticsTracker;
import app.compose.mail.AccessPolicy;
import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailSearchViewModelCreator implements Factory<MailSearchViewModel> {
    public final Provider<MailService> mailServiceProvider;
    public final Provider<MailMapper> mailMapperProvider;
    public final Provider<NetworkMonitor> connectionStateProvider;
    /**
     * searchDebounceProvider supplies the AnalyticsTracker that MailSearchViewModel takes as its
     * fourth constructor argument.
     */
    public final Provider<AnalyticsTracker> searchDebounceProvider;
    /**
     * Supplies the AccessPolicy that becomes the view model's searchRepository, which is used to
     * pick the SENT box when assigning box types.
     */
    public final Provider<AccessPolicy> searchRepositoryProvider;


    public MailSearchViewModelCreator(Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider, Provider<NetworkMonitor> connectionStateProvider, Provider<AnalyticsTracker> searchDebounceProvider, Provider<AccessPolicy> searchRepositoryProvider) {
        this.mailServiceProvider = mailServiceProvider;
        this.mailMapperProvider = mailMapperProvider;
        this.connectionStateProvider = connectionStateProvider;
        this.searchDebounceProvider = searchDebounceProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }


    public static MailSearchViewModelCreator create(Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider, Provider<NetworkMonitor> connectionStateProvider, Provider<AnalyticsTracker> searchDebounceProvider, Provider<AccessPolicy> searchRepositoryProvider) {
        return new MailSearchViewModelCreator(mailServiceProvider, mailMapperProvider, connectionStateProvider, searchDebounceProvider, searchRepositoryProvider);
    }


    public static MailSearchViewModel newInstance(MailService mailService, MailMapper mailMapper, NetworkMonitor connectionState, AnalyticsTracker searchDebounce, AccessPolicy searchRepository) {
        return new MailSearchViewModel(mailService, mailMapper, connectionState, searchDebounce, searchRepository);
    }


    @Override
    public MailSearchViewModel get() {
        // Every call reads all five providers again and returns a new view model.
        return newInstance(mailServiceProvider.get(), mailMapperProvider.get(), connectionStateProvider.get(), searchDebounceProvider.get(), searchRepositoryProvider.get());
    }
}
