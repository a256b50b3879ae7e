/*
 * Builds an AnalyticsEventFactory by taking five dependencies from their providers and handing
 * them to AnalyticsModule.provideAnalyticsEventFactory. The constructor and create() only store
 * the module and the providers, so nothing is resolved until get() runs. get() forwards to the
 * static provideAnalyticsEventFactory, which callers that already hold the five values can also
 * use, and which rejects a null result.
 */
package app.di.database;

import app.api.remote.BundleCallback;
import app.analytics.event.AnalyticsEventFactory;
import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.headers.ServerName;
import app.analytics.session.SessionContext;
import app.session.dispatch.SessionController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link AnalyticsModule#provideAnalyticsEventFactory}.
 */
public final class AnalyticsEventFactoryFactory implements Factory<AnalyticsEventFactory> {
  /**
   * AnalyticsModule declares no fields, so keeping one instance here carries no state from one
   * get() to the next.
   */
  public final AnalyticsModule module;

  /**
   * Its value becomes the first AnalyticsEventFactory constructor argument; within AnalyticsModule
   * this type is supplied by provideBundleCallback as a FirebaseAnalyticsTracker.
   */
  public final Provider<BundleCallback> callbackProvider;

  public final Provider<ServerName> serverNameProvider;

  public final Provider<AnalyticsHeadersProvider> headersProvider;

  public final Provider<SessionContext> sessionContextProvider;

  public final Provider<SessionController> sessionControllerProvider;

  /**
   * All five dependency types differ, so a wrong argument order fails to compile.
   */
  public AnalyticsEventFactoryFactory(AnalyticsModule module, Provider<BundleCallback> callbackProvider,
      Provider<ServerName> serverNameProvider, Provider<AnalyticsHeadersProvider> headersProvider,
      Provider<SessionContext> sessionContextProvider, Provider<SessionController> sessionControllerProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
    this.serverNameProvider = serverNameProvider;
    this.headersProvider = headersProvider;
    this.sessionContextProvider = sessionContextProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  /**
   * Same effect as the constructor, offered as a static entry point that needs no new at the call
   * site.
   */
  public static AnalyticsEventFactoryFactory create(AnalyticsModule module,
      Provider<BundleCallback> callbackProvider, Provider<ServerName> serverNameProvider,
      Provider<AnalyticsHeadersProvider> headersProvider, Provider<SessionContext> sessionContextProvider,
      Provider<SessionController> sessionControllerProvider) {
    return new AnalyticsEventFactoryFactory(module, callbackProvider, serverNameProvider, headersProvider, sessionContextProvider, sessionControllerProvider);
  }

  public static AnalyticsEventFactory provideAnalyticsEventFactory(AnalyticsModule module,
      BundleCallback callback, ServerName serverName, AnalyticsHeadersProvider headers,
      SessionContext sessionContext, SessionController sessionController) {
    // Order must match provideAnalyticsEventFactory: callback, server name, headers provider, session context,
    // controller. A null AnalyticsEventFactory throws NullPointerException.
    AnalyticsEventFactory instance = module.provideAnalyticsEventFactory(callback, serverName, headers, sessionContext, sessionController);
    // When the instance is non-null, checkNotNull returns that same object, so the caller gets
    // exactly what the module built.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsEventFactory get() {
    // Each call resolves all five providers, left to right, and builds a new
    // AnalyticsEventFactory.
    return provideAnalyticsEventFactory(module, callbackProvider.get(), serverNameProvider.get(), headersProvider.get(), sessionContextProvider.get(), sessionControllerProvider.get());
  }
}
