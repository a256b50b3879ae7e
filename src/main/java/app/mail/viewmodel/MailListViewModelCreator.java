/*
 * Dagger factory that builds a new MailListViewModel on each get call, reading the service, mapper
 * and network monitor from their providers at that moment. The static create and newInstance
 * methods let generated component code construct the factory or the view model directly.
 */
package app.mail.viewmodel;

import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailListViewModelCreator implements Factory<MailListViewModel> {
    public final Provider<MailService> mailServiceProvider;
    public final Provider<MailMapper> mailMapperProvider;
    public final Provider<NetworkMonitor> connectionStateProvider;


    public MailListViewModelCreator(Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider, Provider<NetworkMonitor> connectionStateProvider) {
        this.mailServiceProvider = mailServiceProvider;
        this.mailMapperProvider = mailMapperProvider;
        this.connectionStateProvider = connectionStateProvider;
    }


    public static MailListViewModelCreator create(Provider<MailService> mailServiceProvider, Provider<MailMapper> mailMapperProvider, Provider<NetworkMonitor> connectionStateProvider) {
        return new MailListViewModelCreator(mailServiceProvider, mailMapperProvider, connectionStateProvider);
    }


    public static MailListViewModel newInstance(MailService mailService, MailMapper mailMapper, NetworkMonitor connectionState) {
        return new MailListViewModel(mailService, mailMapper, connectionState);
    }


    @Override
    public MailListViewModel get() {
        // Every call reads all three providers again; whether the returned objects are shared
        // depends on their own bindings.
        return newInstance(mailServiceProvider.get(), mailMapperProvider.get(), connectionStateProvider.get());
    }
}
