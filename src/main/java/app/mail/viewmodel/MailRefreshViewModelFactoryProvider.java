/*
 * Dagger factory that wraps the MailRefreshViewModel provider in a lazy holder and passes it to a
 * new MailRefreshViewModelFactory on every get call.
 */
package app.mail.viewmodel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailRefreshViewModelFactoryProvider implements Factory<MailRefreshViewModelFactory> {
    public final Provider<MailRefreshViewModel> viewModelProvider;


    public MailRefreshViewModelFactoryProvider(Provider<MailRefreshViewModel> viewModelProvider) {this.viewModelProvider = viewModelProvider;}


    public static MailRefreshViewModelFactoryProvider create(Provider<MailRefreshViewModel> viewModelProvider) {
        return new MailRefreshViewModelFactoryProvider(viewModelProvider);
    }


    public static MailRefreshViewModelFactory newInstance(dagger.Lazy<MailRefreshViewModel> modelProvider) {
        return new MailRefreshViewModelFactory(modelProvider);
    }


    @Override
    public MailRefreshViewModelFactory get() {
        // The lazy holder calls the provider at most once, so one factory never creates more than
        // one view model.
        return newInstance(DoubleCheck.lazy(viewModelProvider));
    }
}
