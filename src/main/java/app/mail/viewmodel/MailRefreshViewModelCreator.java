package app.mail.viewmodel;

import app.mail.service.MailService2;
import app.platform.NetworkMonitor;

import i.b.e_2;

import l.a.a;

/**
 * Builds MailRefreshViewModel from two providers, asking each provider again on every get.
 */
public final class MailRefreshViewModelCreator implements e_2<MailRefreshViewModel> {
    public final a<MailService2> mailServiceProvider;
    public final a<NetworkMonitor> connectionStateProvider;


    public MailRefreshViewModelCreator(a<MailService2> mailServiceProvider, a<NetworkMonitor> connectionStateProvider) {
        this.mailServiceProvider = mailServiceProvider;
        this.connectionStateProvider = connectionStateProvider;
    }


    public static MailRefreshViewModelCreator create(a<MailService2> mailServiceProvider, a<NetworkMonitor> connectionStateProvider) {
        return new MailRefreshViewModelCreator(mailServiceProvider, connectionStateProvider);
    }


    public static MailRefreshViewModel newInstance(MailService2 mailService, NetworkMonitor connectionState) {
        return new MailRefreshViewModel(mailService, connectionState);
    }


    /**
     * Arguments follow the constructor order: mail service first, network monitor second.
     */
    @Override
    public MailRefreshViewModel get() {
        return newInstance(mailServiceProvider.get(), connectionStateProvider.get());
    }
}
