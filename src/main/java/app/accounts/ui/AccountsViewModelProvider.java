/*
 * Factory for AccountsViewModel. It holds six providers and builds a view model from their current
 * values on each get(). create wraps the constructor. newInstance is the one place that calls the
 * AccountsViewModel constructor; get() uses it, and it can also be called directly with ready
 * values.
 */
package app.accounts.ui;

import app.account.repo.AccountRepository;
import app.analytics2.AnalyticsTracker;
import app.logging.AppLogger;
import app.mapper.AccountMapper;
import app.platform.NetworkMonitor;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so a dependency graph can ask it for an AccountsViewModel
 * through get().
 */
public final class AccountsViewModelProvider implements Factory<AccountsViewModel> {
   /**
    * The six providers are set once in the constructor and read fresh on every get(); nothing is
    * cached here.
    */
   public final Provider<SessionController> sessionControllerProvider;
   public final Provider<AccountRepository> accountRepositoryProvider;
   public final Provider<AccountMapper> accountMapperProvider;
   public final Provider<AnalyticsTracker> analyticsTrackerProvider;
   public final Provider<NetworkMonitor> networkMonitorProvider;
   public final Provider<AppLogger> appLoggerProvider;

   /**
    * Stores the providers without calling them, so no dependency is created until get() runs.
    */
   public AccountsViewModelProvider(Provider<SessionController> sessionControllerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountMapper> accountMapperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AppLogger> appLoggerProvider) {
      this.sessionControllerProvider = sessionControllerProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.accountMapperProvider = accountMapperProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.networkMonitorProvider = networkMonitorProvider;
      this.appLoggerProvider = appLoggerProvider;
   }

   /**
    * Same as calling the constructor; each call returns a new factory.
    */
   public static AccountsViewModelProvider create(Provider<SessionController> sessionControllerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountMapper> accountMapperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AppLogger> appLoggerProvider) {
      return new AccountsViewModelProvider(sessionControllerProvider, accountRepositoryProvider, accountMapperProvider, analyticsTrackerProvider, networkMonitorProvider, appLoggerProvider);
   }

   /**
    * Takes ready values and passes them straight through, so no provider is involved and no null
    * check is made.
    */
   public static AccountsViewModel newInstance(SessionController sessionController, AccountRepository accountRepository, AccountMapper accountMapper, AnalyticsTracker analyticsTracker, NetworkMonitor networkMonitor, AppLogger appLogger) {
      return new AccountsViewModel(sessionController, accountRepository, accountMapper, analyticsTracker, networkMonitor, appLogger);
   }

   @Override
   public AccountsViewModel get() {
      // Asks every provider again on each call and builds a new AccountsViewModel. Arguments must
      // keep the constructor's order: session, repository, mapper, tracker, monitor, logger.
      return newInstance(this.sessionControllerProvider.get(), this.accountRepositoryProvider.get(), this.accountMapperProvider.get(), this.analyticsTrackerProvider.get(), this.networkMonitorProvider.get(), this.appLoggerProvider.get());
   }
}
