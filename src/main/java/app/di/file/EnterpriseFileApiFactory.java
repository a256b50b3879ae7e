/*
 * Supplies the enterprise FileApi. Every get() reads the current UserSession and routes it through
 * createEnterpriseFileApi, so each call yields a new FileApi bound to the session the provider
 * returns at that moment.
 */
package app.di.file;

import app.session.UserSession;
import app.api.remote.FileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields the FileRemoteSource from createEnterpriseFileApi, not the AlternateFileRemoteSource from
 * createPersonalFileApi.
 */
public final class EnterpriseFileApiFactory implements Factory<FileApi> {
  public final WorkspaceModule module;

  /**
   * Queried on each get() and never stored.
   */
  public final Provider<UserSession> sessionProvider;

  public EnterpriseFileApiFactory(WorkspaceModule module, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FileApi get() {
    // No caching happens here, so two get() calls produce two distinct FileApi objects.
    return provideEnterpriseFileApi(module, sessionProvider.get());
  }

  public static EnterpriseFileApiFactory create(WorkspaceModule module,
      Provider<UserSession> sessionProvider) {
    return new EnterpriseFileApiFactory(module, sessionProvider);
  }

  public static FileApi provideEnterpriseFileApi(WorkspaceModule instance, UserSession session) {
    // A null from createEnterpriseFileApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createEnterpriseFileApi(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
