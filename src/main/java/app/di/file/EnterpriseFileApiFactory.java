package app.di.file;

import app.session.UserSession;
import app.api.remote.FileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields the FileRemoteSource from createSyncDb, not the AlternateFileRemoteSource from
 * createSyncDbDao.
 */
public final class ProvideSyncDbFactory implements Factory<FileApi> {
  public final WorkspaceModule module;

  public final Provider<UserSession> sessionProvider;

  public ProvideSyncDbFactory(WorkspaceModule module, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FileApi get() {
    // The session is resolved anew on each get(), so every result is bound to the session current
    // at that call.
    return provideSyncDb(module, sessionProvider.get());
  }

  public static ProvideSyncDbFactory create(WorkspaceModule module,
      Provider<UserSession> sessionProvider) {
    return new ProvideSyncDbFactory(module, sessionProvider);
  }

  public static FileApi provideSyncDb(WorkspaceModule instance, UserSession session) {
    // A null from createSyncDb becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createSyncDb(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
