package app.mail.viewmodel;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Builds MailRefreshViewModelFactory for injection and holds only the view model provider.
 */
public final class MailRefreshViewModelFactoryProvider implements e_2<MailRefreshViewModelFactory> {
    public final a<MailRefreshViewModel> viewModelProvider;


    public MailRefreshViewModelFactoryProvider(a<MailRefreshViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailRefreshViewModelFactoryProvider create(a<MailRefreshViewModel> viewModelProvider) {
        return new MailRefreshViewModelFactoryProvider(viewModelProvider);
    }


    public static MailRefreshViewModelFactory newInstance(i.a<MailRefreshViewModel> modelProvider) {
        return new MailRefreshViewModelFactory(modelProvider);
    }


    /**
     * Every call builds a new factory around the wrapped view model provider.
     */
    @Override
    public MailRefreshViewModelFactory get() {
        return newInstance(d.a(viewModelProvider));
    }
}
