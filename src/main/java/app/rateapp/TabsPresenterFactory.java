/*
 * Dagger Factory that builds a new RateAppViewModel on every get, using an AccountRepository, a
 * RateAppConfig and an AppLogger from their providers. newInstance is the static path for callers
 * that already hold the three values, and create only wraps the providers.
 */
package app.rateapp;

import app.logging.AppLogger;
import app.rate.config.RateAppConfig;
import app.session.prefs.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabsPresenterFactory implements Factory<RateAppViewModel> {
    public final Provider<AccountRepository> holderProvider;
    public final Provider<RateAppConfig> repositoryProvider;
    public final Provider<AppLogger> schedulerProvider;

    public TabsPresenterFactory(Provider<AccountRepository> holderProvider,
                                Provider<RateAppConfig> repositoryProvider, Provider<AppLogger> schedulerProvider) {
        this.holderProvider = holderProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static TabsPresenterFactory create(Provider<AccountRepository> holderProvider,
                                              Provider<RateAppConfig> repositoryProvider, Provider<AppLogger> schedulerProvider) {
        return new TabsPresenterFactory(holderProvider, repositoryProvider, schedulerProvider);
    }

    public static RateAppViewModel newInstance(AccountRepository holder, RateAppConfig repository, AppLogger scheduler) {
        return new RateAppViewModel(holder, repository, scheduler);
    }

    @Override
    public RateAppViewModel get() {
        // The providers are queried on every call, so whether these dependencies are shared
        // depends on how the providers were bound. The ViewModel itself is never cached here.
        return newInstance(holderProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }
}
