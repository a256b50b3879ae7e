/*
 * Dagger factory that creates a new MailRefreshViewModel on each get call from the current values
 * of the mail service and network monitor providers. The static create and newInstance methods
 * give generated code direct ways to construct the factory and the view model.
 */
package app.mail.viewmodel;

import app.mail.service.MailService;
import app.platform.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailRefreshViewModelCreator implements Factory<MailRefreshViewModel> {
    public final Provider<MailService> mailServiceProvider;
    public final Provider<NetworkMonitor> connectionStateProvider;


    public MailRefreshViewModelCreator(Provider<MailService> mailServiceProvider, Provider<NetworkMonitor> connectionStateProvider) {
        this.mailServiceProvider = mailServiceProvider;
        this.connectionStateProvider = connectionStateProvider;
    }


    public static MailRefreshViewModelCreator create(Provider<MailService> mailServiceProvider, Provider<NetworkMonitor> connectionStateProvider) {
        return new MailRefreshViewModelCreator(mailServiceProvider, connectionStateProvider);
    }


    public static MailRefreshViewModel newInstance(MailService mailService, NetworkMonitor connectionState) {
        return new MailRefreshViewModel(mailService, connectionState);
    }


    @Override
    public MailRefreshViewModel get() {
        // Arguments follow the constructor order: the service first, then the network monitor.
        return newInstance(mailServiceProvider.get(), connectionStateProvider.get());
    }
}
