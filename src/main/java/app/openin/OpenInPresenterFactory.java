/*
 * Dagger Factory that builds OpenInViewModelFactory: get() wraps the stored OpenInViewModel
 * provider in DoubleCheck.lazy, so the view model is requested only when the Lazy is first read.
 */
package app.openin;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OpenInPresenterFactory implements Factory<OpenInViewModelFactory> {
   public final Provider<OpenInViewModel> dependencyProvider;

   public OpenInPresenterFactory(Provider<OpenInViewModel> dependencyProvider) {
      this.dependencyProvider = dependencyProvider;
   }

   public static OpenInPresenterFactory create(Provider<OpenInViewModel> dependencyProvider) {
      return new OpenInPresenterFactory(dependencyProvider);
   }

   public static OpenInViewModelFactory newInstance(Lazy<OpenInViewModel> openInViewModel) {
      return new OpenInViewModelFactory(openInViewModel);
   }

   @Override
   public OpenInViewModelFactory get() {
      // Each call gets a fresh Lazy, so caching holds per returned factory.
      return newInstance(DoubleCheck.lazy(this.dependencyProvider));
   }
}
