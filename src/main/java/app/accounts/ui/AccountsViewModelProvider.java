package app.accounts.ui;

import app.account.repo.AccountRepository;
import app.analytics2.AnalyticsTracker2;
import app.logging.AppLogger;
import app.mapper.AccountMapper;
import app.platform.NetworkMonitor;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not describe what they hold. By constructor order, sharedFileProvider holds
 * SessionController, accountTypeProvider AccountRepository, settingsProvider AccountMapper,
 * transferProvider AnalyticsTracker2, viewAccessProvider NetworkMonitor and dataSourceProvider
 * AppLogger.
 */
public final class AccountsManagerFactory implements Factory<AccountsViewModel> {
   public final Provider<SessionController> sharedFileProvider;
   public final Provider<AccountRepository> accountTypeProvider;
   public final Provider<AccountMapper> settingsProvider;
   public final Provider<AnalyticsTracker2> transferProvider;
   public final Provider<NetworkMonitor> viewAccessProvider;
   public final Provider<AppLogger> dataSourceProvider;

   public AccountsManagerFactory(Provider<SessionController> sessionControllerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountMapper> accountMapperProvider, Provider<AnalyticsTracker2> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AppLogger> appLoggerProvider) {
      this.sharedFileProvider = sessionControllerProvider;
      this.accountTypeProvider = accountRepositoryProvider;
      this.settingsProvider = accountMapperProvider;
      this.transferProvider = analyticsTrackerProvider;
      this.viewAccessProvider = networkMonitorProvider;
      this.dataSourceProvider = appLoggerProvider;
   }

   public static AccountsManagerFactory create(Provider<SessionController> sessionControllerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<AccountMapper> accountMapperProvider, Provider<AnalyticsTracker2> analyticsTrackerProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AppLogger> appLoggerProvider) {
      return new AccountsManagerFactory(sessionControllerProvider, accountRepositoryProvider, accountMapperProvider, analyticsTrackerProvider, networkMonitorProvider, appLoggerProvider);
   }

   public static AccountsViewModel newInstance(SessionController sessionController, AccountRepository accountRepository, AccountMapper accountMapper, AnalyticsTracker2 analyticsTracker, NetworkMonitor networkMonitor, AppLogger appLogger) {
      return new AccountsViewModel(sessionController, accountRepository, accountMapper, analyticsTracker, networkMonitor, appLogger);
   }

   @Override
   public AccountsViewModel get() {
      // Asks every provider again on each call and builds a new AccountsViewModel. Arguments must
      // keep the constructor's order: session, repository, mapper, tracker, monitor, logger.
      return newInstance(this.sharedFileProvider.get(), this.accountTypeProvider.get(), this.settingsProvider.get(), this.transferProvider.get(), this.viewAccessProvider.get(), this.dataSourceProvider.get());
   }
}
