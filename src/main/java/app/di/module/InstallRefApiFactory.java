package app.di.module;

import android.content.Context;
import app.api.remote.InstallRefApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields InstallRefApi from AppModule.provideDatabase, given only a Context.
 */
public final class DatabaseFactory implements Factory<InstallRefApi> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallRefApi get() {
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  /**
   * The Context is resolved on each get. A null from provideDatabase throws NullPointerException.
   */
  public static InstallRefApi proxyProvideDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createRecordStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
