package app.mail.viewmodel;

import i.b.d;
import i.b.e_2;

import l.a.a;

/**
 * Builds MailListViewModelFactory for injection and holds only the view model provider.
 */
public final class MailListViewModelFactoryProvider implements e_2<MailListViewModelFactory> {
    public final a<MailListViewModel> viewModelProvider;


    public MailListViewModelFactoryProvider(a<MailListViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailListViewModelFactoryProvider create(a<MailListViewModel> viewModelProvider) {
        return new MailListViewModelFactoryProvider(viewModelProvider);
    }


    public static MailListViewModelFactory newInstance(i.a<MailListViewModel> modelProvider) {
        return new MailListViewModelFactory(modelProvider);
    }


    /**
     * Every call builds a new factory around the wrapped view model provider.
     */
    @Override
    public MailListViewModelFactory get() {
        return newInstance(d.a(viewModelProvider));
    }
}
