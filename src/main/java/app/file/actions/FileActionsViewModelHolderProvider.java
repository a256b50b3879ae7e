/*
 * Each get() wraps providerProvider in DoubleCheck.lazy and hands it to a new
 * ActionDispatcherFactory, so that factory builds its dispatcher on the first Lazy.get() and
 * reuses it afterwards.
 */
package app.file.actions;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ActionDispatcherFactory.
 */
public final class FileActionsViewModelHolderProvider implements Factory<ActionDispatcherFactory> {
  public final Provider<ActionDispatcher> providerProvider;

  public FileActionsViewModelHolderProvider(Provider<ActionDispatcher> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static FileActionsViewModelHolderProvider create(
      Provider<ActionDispatcher> providerProvider) {
    return new FileActionsViewModelHolderProvider(providerProvider);
  }

  public static ActionDispatcherFactory newInstance(Lazy<ActionDispatcher> provider) {
    return new ActionDispatcherFactory(provider);
  }

  @Override
  public ActionDispatcherFactory get() {
    // A fresh Lazy is made on every call, so two factories obtained here never share a dispatcher
    // instance.
    return newInstance(DoubleCheck.lazy(providerProvider));
  }
}
