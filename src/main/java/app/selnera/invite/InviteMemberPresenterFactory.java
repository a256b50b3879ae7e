/*
 * Dagger factory for InviteMembersViewModelFactory. It passes in a Lazy over the view model
 * provider rather than a view model.
 */
package app.selnera.invite;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteMemberPresenterFactory implements Factory<InviteMembersViewModelFactory> {
   public final Provider<InviteMembersViewModel> viewModelProvider;

   public InviteMemberPresenterFactory(Provider<InviteMembersViewModel> viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
   }

   public static InviteMemberPresenterFactory create(
         Provider<InviteMembersViewModel> viewModelProvider) {
      return new InviteMemberPresenterFactory(viewModelProvider);
   }

   public static InviteMembersViewModelFactory newInstance(
         Lazy<InviteMembersViewModel> viewModel) {
      return new InviteMembersViewModelFactory(viewModel);
   }

   @Override
   public InviteMembersViewModelFactory get() {
      // DoubleCheck.lazy waits until the first Lazy.get() to call the provider and returns that
      // same instance afterwards. Each factory built here therefore holds at most one view model.
      return newInstance(DoubleCheck.lazy(this.viewModelProvider));
   }
}
