/*
 * Supplies AccountsViewModelFactory instances through Dagger's Factory interface; create() stores
 * the view model provider and get() hands a lazily resolved wrapper of it to newInstance.
 */
package app.accounts.ui;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountHolderFactory implements Factory<AccountsViewModelFactory> {
   public final Provider<AccountsViewModel> accountsProvider;

   public AccountHolderFactory(Provider<AccountsViewModel> accountsProvider) {
      this.accountsProvider = accountsProvider;
   }

   public static AccountHolderFactory create(Provider<AccountsViewModel> accountsProvider) {
      return new AccountHolderFactory(accountsProvider);
   }

   public static AccountsViewModelFactory newInstance(Lazy<AccountsViewModel> accountsViewModel) {
      return new AccountsViewModelFactory(accountsViewModel);
   }

   @Override
   public AccountsViewModelFactory get() {
      // Each call makes a new Lazy, so each returned factory caches its own view model on first
      // read.
      return newInstance(DoubleCheck.lazy(this.accountsProvider));
   }
}
