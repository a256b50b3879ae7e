/*
 * Supplies InstallRefApi by resolving a Context and passing it to AppModule.createInstallRefApi
 * through the static proxyProvideInstallRefApi. The factory holds only the module and the Context
 * provider and keeps no built instance.
 */
package app.di.module;

import android.content.Context;
import app.api.remote.InstallRefApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields InstallRefApi from AppModule.createInstallRefApi, given only a Context.
 */
public final class InstallRefApiFactory implements Factory<InstallRefApi> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public InstallRefApiFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallRefApi get() {
    return proxyProvideInstallRefApi(module, contextProvider.get());
  }

  public static InstallRefApiFactory create(AppModule module, Provider<Context> contextProvider) {
    return new InstallRefApiFactory(module, contextProvider);
  }

  /**
   * The Context is resolved on each get. A null from createInstallRefApi throws NullPointerException.
   */
  public static InstallRefApi proxyProvideInstallRefApi(AppModule instance, Context context) {
    // The Context is passed on unchecked, so a null Context reaches createInstallRefApi as is;
    // only a null return is rejected here.
    return Preconditions.checkNotNull(instance.createInstallRefApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
