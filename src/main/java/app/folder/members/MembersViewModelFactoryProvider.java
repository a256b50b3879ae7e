/*
 * Supplies MembersViewModelFactory objects to the injection graph. Each get() wraps the stored
 * MembersViewModel provider in a DoubleCheck lazy and passes it to newInstance, so every returned
 * factory has its own deferred view model. Nothing is built until that Lazy is read.
 */
package app.folder.members;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembersViewModelFactoryProvider implements Factory<MembersViewModelFactory> {
   public final Provider<MembersViewModel> membersViewModelProvider;

   public MembersViewModelFactoryProvider(Provider<MembersViewModel> membersViewModelProvider) {
      this.membersViewModelProvider = membersViewModelProvider;
   }

   public static MembersViewModelFactoryProvider create(
         Provider<MembersViewModel> membersViewModelProvider) {
      return new MembersViewModelFactoryProvider(membersViewModelProvider);
   }

   /**
    * Takes a ready Lazy, so it bypasses the stored provider.
    */
   public static MembersViewModelFactory newInstance(
         Lazy<MembersViewModel> membersViewModel) {
      return new MembersViewModelFactory(membersViewModel);
   }

   @Override
   public MembersViewModelFactory get() {
      // DoubleCheck.lazy builds the view model on the first Lazy.get() and reuses it afterwards.
      // Each call here returns a new factory.
      return newInstance(DoubleCheck.lazy(this.membersViewModelProvider));
   }
}
