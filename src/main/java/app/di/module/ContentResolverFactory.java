/*
 * Dagger factory that asks AppModule.getResolver for the ContentResolver on every get call without
 * keeping a copy. It turns a null return into a NullPointerException carrying the fixed message;
 * create and the constructor are interchangeable.
 */
package app.di.module;

import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  public final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    return proxyProvideContentResolver(module);
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver proxyProvideContentResolver(AppModule instance) {
    return Preconditions.checkNotNull(instance.getResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
