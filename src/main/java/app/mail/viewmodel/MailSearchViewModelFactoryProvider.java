package app.mail.viewmodel;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Builds MailSearchViewModelFactory for injection and holds only the view model provider.
 */
public final class MailSearchViewModelFactoryProvider implements e_2<MailSearchViewModelFactory> {
    public final a<MailSearchViewModel> viewModelProvider;


    public MailSearchViewModelFactoryProvider(a<MailSearchViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailSearchViewModelFactoryProvider create(a<MailSearchViewModel> viewModelProvider) {
        return new MailSearchViewModelFactoryProvider(viewModelProvider);
    }


    public static MailSearchViewModelFactory newInstance(i.a<MailSearchViewModel> modelProvider) {
        return new MailSearchViewModelFactory(modelProvider);
    }


    /**
     * Every call builds a new factory around the wrapped view model provider.
     */
    @Override
    public MailSearchViewModelFactory get() {
        return newInstance(d.a(viewModelProvider));
    }
}
