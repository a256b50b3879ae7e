/*
 * Dagger factory that builds a CopyMoveMessageMapper from a Context and an ErrorDialogFactory.
 * create() wraps the two providers, and get() pulls one value from each and passes them to the
 * static provide(). Because provide() calls the constructor, each get() returns a new mapper.
 */
package app.ui.factories;

import android.content.Context;

import app.error.dialog.ErrorDialogFactory;

import dagger.internal.Factory;

public final class ContextCacheFactory implements Factory<CopyMoveMessageMapper> {
  public final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the ErrorDialogFactory that becomes the mapper's second constructor argument.
   */
  public final javax.inject.Provider<ErrorDialogFactory> cacheProvider;

  public ContextCacheFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ErrorDialogFactory> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ContextCacheFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ErrorDialogFactory> cacheProvider) {
    return new ContextCacheFactory(contextProvider, cacheProvider);
  }

  public static CopyMoveMessageMapper provide(Context context,
      ErrorDialogFactory cache) {
    return new CopyMoveMessageMapper(context, cache);
  }

  @Override
  public CopyMoveMessageMapper get() {
    return provide(contextProvider.get(), cacheProvider.get());
  }
}
