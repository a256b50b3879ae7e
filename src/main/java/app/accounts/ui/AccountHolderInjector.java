/*
 * Static setters that write the accounts screen's dependencies straight into AccountsFragment
 * fields: the view model factory, the ApkUtils helper, and the SessionController, which lands in
 * the sessionManager field.
 */
package app.accounts.ui;

import app.session.dispatch.SessionController;
import app.ui.common.ApkUtils;

public final class AccountHolderInjector {
   public static void setHolder(AccountsFragment fragment, AccountsViewModelFactory viewModelFactory) {
      fragment.accountsViewModelFactory = viewModelFactory;
   }

   public static void setGateway(AccountsFragment fragment, ApkUtils apkUtils) {
      fragment.apkUtils = apkUtils;
   }

   public static void setCallback(AccountsFragment fragment, SessionController sessionController) {
      fragment.sessionManager = sessionController;
   }
}
