/*
 * Factory that makes a new ItemFactory on each get(), wrapping the view model provider in a lazy
 * holder.
 */
package app.attachment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemFactoryProvider implements Factory<ItemFactory> {
  public final Provider<AttachmentViewModel> provider;

  public ItemFactoryProvider(Provider<AttachmentViewModel> provider) {
    this.provider = provider;
  }

  public static ItemFactoryProvider create(Provider<AttachmentViewModel> provider) {
    return new ItemFactoryProvider(provider);
  }

  public static ItemFactory createItemFactory(Lazy<AttachmentViewModel> viewModelProvider) {
    return new ItemFactory(viewModelProvider);
  }

  @Override
  public ItemFactory get() {
    // DoubleCheck.lazy defers building the view model until first use, then reuses that instance
    // within this ItemFactory.
    return createItemFactory(DoubleCheck.lazy(provider));
  }
}
