/*
 * Builds an AddMediaViewModel for the injection graph from four providers of a use case, a user
 * session, file storage and a logger. get resolves all four providers at call time and hands the
 * instances to newInstance, which passes them positionally to the view model constructor. The
 * provider field names do not describe the types they hold, so wire them by type, not by name.
 */
package app.addmedia;

import app.counters.AddFilesUseCase;
import app.logging.AppLogger;
import app.session.prefs.UserSession;
import app.storage.files2.FileStorage;

public final class AddMediaControllerFactory implements dagger.internal.Factory<AddMediaViewModel> {

	public final javax.inject.Provider<AddFilesUseCase> sessionProvider;

	public final javax.inject.Provider<UserSession> metricsProvider;

	public final javax.inject.Provider<FileStorage> cacheProvider;

	public final javax.inject.Provider<AppLogger> repositoryProvider;

	public AddMediaControllerFactory(javax.inject.Provider<AddFilesUseCase> sessionProvider,
									 javax.inject.Provider<UserSession> metricsProvider,
									 javax.inject.Provider<FileStorage> cacheProvider,
									 javax.inject.Provider<AppLogger> repositoryProvider) {

		this.sessionProvider = sessionProvider;
		this.metricsProvider = metricsProvider;
		this.cacheProvider = cacheProvider;
		this.repositoryProvider = repositoryProvider;
	}

	public static AddMediaControllerFactory create(
			javax.inject.Provider<AddFilesUseCase> sessionProvider,
			javax.inject.Provider<UserSession> metricsProvider,
			javax.inject.Provider<FileStorage> cacheProvider,
			javax.inject.Provider<AppLogger> repositoryProvider) {
		return new AddMediaControllerFactory(sessionProvider, metricsProvider, cacheProvider, repositoryProvider);
	}


	/**
	 * Static entry point for callers that already hold resolved instances; the parameter order
	 * must stay in step with the AddMediaViewModel constructor.
	 */
	public static AddMediaViewModel newInstance(AddFilesUseCase session, UserSession uploadTransferSettings, FileStorage cache, AppLogger repository) {
		return new AddMediaViewModel(session, uploadTransferSettings, cache, repository);
	}

	@Override
	public AddMediaViewModel get() {
		// Nothing is cached here: each get resolves every provider again and constructs a new view
		// model.
		return newInstance(sessionProvider.get(), metricsProvider.get(), cacheProvider.get(), repositoryProvider.get());
	}


}
