package app.di.file;

import app.session.UserSession;
import app.api.remote.PreviewApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the PreviewApi built by createPreviewApi. Each get() reads the session from
 * sessionProvider and builds a new RemotePreviewDataSource.
 */
public final class PreviewApiFactory implements Factory<PreviewApi> {
  public final WorkspaceModule module;

  public final Provider<UserSession> sessionProvider;

  public PreviewApiFactory(WorkspaceModule module, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PreviewApi get() {
    return providePreviewApi(module, sessionProvider.get());
  }

  public static PreviewApiFactory create(WorkspaceModule module,
      Provider<UserSession> sessionProvider) {
    return new PreviewApiFactory(module, sessionProvider);
  }

  public static PreviewApi providePreviewApi(WorkspaceModule instance, UserSession session) {
    // A null from createPreviewApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createPreviewApi(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
