package app.di.file;

import app.session.UserSession;
import app.api.remote.PreviewApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the PreviewApi built by createSyncStore. Each get() reads the session from
 * sessionProvider and builds a new RemotePreviewDataSource.
 */
public final class ProvideSyncStoreFactory implements Factory<PreviewApi> {
  public final WorkspaceModule module;

  public final Provider<UserSession> sessionProvider;

  public ProvideSyncStoreFactory(WorkspaceModule module, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PreviewApi get() {
    return provideSyncStore(module, sessionProvider.get());
  }

  public static ProvideSyncStoreFactory create(WorkspaceModule module,
      Provider<UserSession> sessionProvider) {
    return new ProvideSyncStoreFactory(module, sessionProvider);
  }

  public static PreviewApi provideSyncStore(WorkspaceModule instance, UserSession session) {
    // A null from createSyncStore becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createSyncStore(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
