package app.mail.viewmodel;

import app.mail.service.MailService2;
import app.mapper.MailMapper;
import app.platform.NetworkMonitor;

import i.b.e_2;

import l.a.a;

/**
 * Builds MailListViewModel from three providers, asking each provider again on every get.
 */
public final class MailListViewModelCreator implements e_2<MailListViewModel> {
    public final a<MailService2> mailServiceProvider;
    public final a<MailMapper> mailMapperProvider;
    public final a<NetworkMonitor> connectionStateProvider;


    public MailListViewModelCreator(a<MailService2> mailServiceProvider, a<MailMapper> mailMapperProvider, a<NetworkMonitor> connectionStateProvider) {
        this.mailServiceProvider = mailServiceProvider;
        this.mailMapperProvider = mailMapperProvider;
        this.connectionStateProvider = connectionStateProvider;
    }


    public static MailListViewModelCreator create(a<MailService2> mailServiceProvider, a<MailMapper> mailMapperProvider, a<NetworkMonitor> connectionStateProvider) {
        return new MailListViewModelCreator(mailServiceProvider, mailMapperProvider, connectionStateProvider);
    }


    public static MailListViewModel newInstance(MailService2 mailService, MailMapper mailMapper, NetworkMonitor connectionState) {
        return new MailListViewModel(mailService, mailMapper, connectionState);
    }


    /**
     * Arguments follow the constructor order: mail service, mapper, network monitor.
     */
    @Override
    public MailListViewModel get() {
        return newInstance(mailServiceProvider.get(), mailMapperProvider.get(), connectionStateProvider.get());
    }
}
