package app.addmedia;

import app.counters.AddFilesUseCase;
import app.logging.AppLogger;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;

/**
 * Provider for AddMediaViewModel that keeps no instance between calls.
 */
public final class AddMediaControllerFactory implements i.b.e_2<AddMediaViewModel> {

	public final l.a.a<AddFilesUseCase> sessionProvider;

	public final l.a.a<UserSession> metricsProvider;

	public final l.a.a<FileStorage> cacheProvider;

	public final l.a.a<AppLogger> repositoryProvider;

	public AddMediaControllerFactory(l.a.a<AddFilesUseCase> sessionProvider,
									 l.a.a<UserSession> metricsProvider,
									 l.a.a<FileStorage> cacheProvider,
									 l.a.a<AppLogger> repositoryProvider) {

		this.sessionProvider = sessionProvider;
		this.metricsProvider = metricsProvider;
		this.cacheProvider = cacheProvider;
		this.repositoryProvider = repositoryProvider;
	}

	public static AddMediaControllerFactory create(
			l.a.a<AddFilesUseCase> sessionProvider,
			l.a.a<UserSession> metricsProvider,
			l.a.a<FileStorage> cacheProvider,
			l.a.a<AppLogger> repositoryProvider) {
		return new AddMediaControllerFactory(sessionProvider, metricsProvider, cacheProvider, repositoryProvider);
	}


	public static AddMediaViewModel newInstance(AddFilesUseCase session, UserSession uploadTransferSettings, FileStorage cache, AppLogger repository) {
		return new AddMediaViewModel(session, uploadTransferSettings, cache, repository);
	}

	@Override
	public AddMediaViewModel get() {
		// Every get asks all four providers again and returns a new AddMediaViewModel. Arguments
		// follow the constructor order: AddFilesUseCase, UserSession, FileStorage, AppLogger. They
		// come from sessionProvider, metricsProvider, cacheProvider and repositoryProvider, in
		// that order.
		return newInstance(sessionProvider.get(), metricsProvider.get(), cacheProvider.get(), repositoryProvider.get());
	}


}
