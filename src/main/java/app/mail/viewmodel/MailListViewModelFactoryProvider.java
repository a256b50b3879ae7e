/*
 * Dagger factory for MailListViewModelFactory; each get call builds a new factory around a lazy
 * wrapper of the view model provider.
 */
package app.mail.viewmodel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailListViewModelFactoryProvider implements Factory<MailListViewModelFactory> {
    public final Provider<MailListViewModel> viewModelProvider;


    public MailListViewModelFactoryProvider(Provider<MailListViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailListViewModelFactoryProvider create(Provider<MailListViewModel> viewModelProvider) {
        return new MailListViewModelFactoryProvider(viewModelProvider);
    }


    public static MailListViewModelFactory newInstance(dagger.Lazy<MailListViewModel> modelProvider) {
        return new MailListViewModelFactory(modelProvider);
    }


    @Override
    public MailListViewModelFactory get() {
        // DoubleCheck.lazy defers the provider call until the first get and returns that same
        // instance afterward, so each factory holds at most one view model.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
