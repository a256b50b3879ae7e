package app.ui.factories;

import android.content.Context;

import app.error.dialog.ErrorDialogFactory;

import i.b.e_2;

/**
 * Builds a new CopyMoveMessageMapper on every get(), reading both dependencies from their
 * providers at that moment.
 */
public final class ContextCacheFactory implements e_2<CopyMoveMessageMapper> {
  public final l.a.a<Context> contextProvider;

  public final l.a.a<ErrorDialogFactory> cacheProvider;

  public ContextCacheFactory(l.a.a<Context> contextProvider,
      l.a.a<ErrorDialogFactory> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ContextCacheFactory create(l.a.a<Context> contextProvider,
      l.a.a<ErrorDialogFactory> cacheProvider) {
    return new ContextCacheFactory(contextProvider, cacheProvider);
  }

  /**
   * Lets callers build the mapper without a factory instance.
   */
  public static CopyMoveMessageMapper provide(Context context,
      ErrorDialogFactory cache) {
    return new CopyMoveMessageMapper(context, cache);
  }

  @Override
  public CopyMoveMessageMapper get() {
    return provide(contextProvider.get(), cacheProvider.get());
  }
}
