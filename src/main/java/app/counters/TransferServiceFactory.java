package app.counters;

import app.account.repo.AlertRepository;
import app.mail.service.MailService2;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;

import l.a.a;

/**
 * Builds GetAppCountersUseCase. get() calls get() on all four fields in declaration order and
 * returns a new instance each time.
 */
public final class TransferServiceFactory implements i.b.e_2<GetAppCountersUseCase> {
  public final a<MailService2> mailServiceProvider;

  public final a<AlertRepository> alertRepositoryProvider;

  public final a<UserSession> userSessionProvider;

  public final a<AppPreferences> appPreferencesProvider;

  public TransferServiceFactory(
      a<MailService2> mailServiceProvider,
      a<AlertRepository> alertRepositoryProvider,
      a<UserSession> userSessionProvider,
      a<AppPreferences> appPreferencesProvider) {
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

  public static TransferServiceFactory create(
      a<MailService2> mailServiceProvider,
      a<AlertRepository> alertRepositoryProvider,
      a<UserSession> userSessionProvider,
      a<AppPreferences> appPreferencesProvider) {
    return new TransferServiceFactory(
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
      MailService2 mailService,
      AlertRepository alertRepository,
      UserSession userSession,
      AppPreferences appPreferences) {
    return new GetAppCountersUseCase(mailService, alertRepository, userSession, appPreferences);
  }
}
