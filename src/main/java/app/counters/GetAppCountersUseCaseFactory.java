package app.counters;

import app.account.repo.AlertRepository;
import app.mail.service.MailService;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;

import javax.inject.Provider;

/**
 * Builds GetAppCountersUseCase. get() calls get() on all four fields in declaration order and
 * returns a new instance each time.
 */
public final class GetAppCountersUseCaseFactory implements dagger.internal.Factory<GetAppCountersUseCase> {
  public final Provider<MailService> mailServiceProvider;

  public final Provider<AlertRepository> alertRepositoryProvider;

  public final Provider<UserSession> userSessionProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public GetAppCountersUseCaseFactory(
      Provider<MailService> mailServiceProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.mailServiceProvider = mailServiceProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public GetAppCountersUseCase get() {
    return newInstance(
        mailServiceProvider.get(),
        alertRepositoryProvider.get(),
        userSessionProvider.get(),
        appPreferencesProvider.get());
  }

  public static GetAppCountersUseCaseFactory create(
      Provider<MailService> mailServiceProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new GetAppCountersUseCaseFactory(
        mailServiceProvider,
        alertRepositoryProvider,
        userSessionProvider,
        appPreferencesProvider);
  }

  /**
   * Arguments pass to the GetAppCountersUseCase constructor in the same order as the fields: mail
   * service, alert repository, user session, preferences.
   */
  public static GetAppCountersUseCase newInstance(
      MailService mailService,
      AlertRepository alertRepository,
      UserSession userSession,
      AppPreferences appPreferences) {
    return new GetAppCountersUseCase(mailService, alertRepository, userSession, appPreferences);
  }
}
