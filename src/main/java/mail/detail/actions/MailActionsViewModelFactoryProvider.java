/*
 * Dagger Factory that builds a MailActionsViewModelFactory from an injected Provider of
 * MailActionsViewModel. get wraps that provider with DoubleCheck.lazy, which calls it at most once
 * per Lazy and keeps the instance, and passes the Lazy to createFactory. The static create and
 * createFactory methods let callers build either object without using the constructor.
 */
package mail.detail.actions;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class MailActionsViewModelFactoryProvider
    implements Factory<MailActionsViewModelFactory> {

  public final javax.inject.Provider<MailActionsViewModel> provider;

  public MailActionsViewModelFactoryProvider(javax.inject.Provider<MailActionsViewModel> instance) {
    this.provider = instance;
  }

  public static MailActionsViewModelFactoryProvider create(
      javax.inject.Provider<MailActionsViewModel> provider) {
    return new MailActionsViewModelFactoryProvider(provider);
  }

  public static MailActionsViewModelFactory createFactory(Lazy<MailActionsViewModel> vmFactory) {
    return new MailActionsViewModelFactory(vmFactory);
  }

  @Override
  public MailActionsViewModelFactory get() {
    // Every call creates a new factory around DoubleCheck.lazy(provider) instead of reusing one.
    return createFactory(DoubleCheck.lazy(provider));
  }
}
