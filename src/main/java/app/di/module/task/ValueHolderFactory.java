/*
 * Supplies a ValueHolder by calling CacheModule.provideValueHolder with a Context taken from its
 * provider on each get(). A null result is rejected with NullPointerException.
 */
package app.di.module.task;

import android.content.Context;
import app.android.injection.ValueHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValueHolderFactory implements Factory<ValueHolder> {
  public final CacheModule module;
  public final Provider<Context> contextProvider;

  public ValueHolderFactory(CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ValueHolder get() {
    // The Context provider is asked again on every call, so each ValueHolder is built from
    // whatever Context it returns at that moment.
    return proxyProvideValueHolder(module, contextProvider.get());
  }

  public static ValueHolderFactory create(CacheModule module, Provider<Context> contextProvider) {
    return new ValueHolderFactory(module, contextProvider);
  }

  public static ValueHolder proxyProvideValueHolder(CacheModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideValueHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
