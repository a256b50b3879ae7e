/*
 * Dagger factory that builds a new MailSearchViewModelFactory on each get call around a lazy
 * wrapper of the search view model provider.
 */
package app.mail.viewmodel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailSearchViewModelFactoryProvider implements Factory<MailSearchViewModelFactory> {
    public final Provider<MailSearchViewModel> viewModelProvider;


    public MailSearchViewModelFactoryProvider(Provider<MailSearchViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailSearchViewModelFactoryProvider create(Provider<MailSearchViewModel> viewModelProvider) {
        return new MailSearchViewModelFactoryProvider(viewModelProvider);
    }


    public static MailSearchViewModelFactory newInstance(dagger.Lazy<MailSearchViewModel> modelProvider) {
        return new MailSearchViewModelFactory(modelProvider);
    }


    @Override
    public MailSearchViewModelFactory get() {
        // DoubleCheck.lazy defers the provider call until the first get and reuses that instance
        // afterward, so each factory produces at most one search view model.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
