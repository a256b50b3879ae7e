/*
 * Supplies ContentViewModelFactory objects. get() wraps the ContentViewModel provider in
 * DoubleCheck.lazy and passes that Lazy on, so the view model is only built on the first
 * Lazy.get(). Each factory from get() then keeps returning that same instance. create and
 * newInstance build the pieces directly.
 */
package app.folder.action.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewModelFactoryProvider implements Factory<ContentViewModelFactory> {
  public final Provider<ContentViewModel> contentViewModelProvider;

  public ContentViewModelFactoryProvider(Provider<ContentViewModel> contentViewModelProvider) {
    this.contentViewModelProvider = contentViewModelProvider;
  }

  @Override
  public ContentViewModelFactory get() {
    return newInstance(DoubleCheck.lazy(contentViewModelProvider));
  }

  public static ContentViewModelFactoryProvider create(
      Provider<ContentViewModel> contentViewModelProvider) {
    return new ContentViewModelFactoryProvider(contentViewModelProvider);
  }

  public static ContentViewModelFactory newInstance(
      Lazy<ContentViewModel> contentViewModel) {
    return new ContentViewModelFactory(contentViewModel);
  }
}
