package mail.detail.actions;

import i.a;

import i.b.d;
import i.b.e_2;

/**
 * Builds MailActionsViewModelFactory instances from a provider of the view model.
 */
public final class MailActionsViewModelFactoryProvider
    implements e_2<MailActionsViewModelFactory> {

  public final l.a.a<MailActionsViewModel> provider;

  public MailActionsViewModelFactoryProvider(l.a.a<MailActionsViewModel> instance) {
    this.provider = instance;
  }

  public static MailActionsViewModelFactoryProvider create(
      l.a.a<MailActionsViewModel> provider) {
    return new MailActionsViewModelFactoryProvider(provider);
  }

  public static MailActionsViewModelFactory createFactory(a<MailActionsViewModel> vmFactory) {
    return new MailActionsViewModelFactory(vmFactory);
  }

  @Override
  public MailActionsViewModelFactory get() {
    // Every call creates a new factory around d.a(provider) instead of reusing one.
    return createFactory(d.a(provider));
  }
}
