package app.rateapp;

import app.logging.AppLogger;
import app.rate.config.RateAppConfig;
import app.session.prefs.AccountRepository;

import i.b.e_2;

import l.a.a;

/**
 * Builds a new RateAppViewModel on every get call. Each provider is read afresh and nothing is
 * cached.
 */
public final class TabsPresenterFactory implements e_2<RateAppViewModel> {
    public final a<AccountRepository> holderProvider;
    public final a<RateAppConfig> repositoryProvider;
    public final a<AppLogger> schedulerProvider;

    public TabsPresenterFactory(a<AccountRepository> holderProvider,
                                a<RateAppConfig> repositoryProvider, a<AppLogger> schedulerProvider) {
        this.holderProvider = holderProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static TabsPresenterFactory create(a<AccountRepository> holderProvider,
                                              a<RateAppConfig> repositoryProvider, a<AppLogger> schedulerProvider) {
        return new TabsPresenterFactory(holderProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Arguments follow the RateAppViewModel constructor order: AccountRepository, then
     * RateAppConfig, then AppLogger.
     */
    public static RateAppViewModel newInstance(AccountRepository holder, RateAppConfig repository, AppLogger scheduler) {
        return new RateAppViewModel(holder, repository, scheduler);
    }

    @Override
    public RateAppViewModel get() {
        return newInstance(holderProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }
}
