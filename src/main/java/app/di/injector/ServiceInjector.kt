/*
 * Fills an AccountsFragment's dependencies through a single inject call.
 */
package app.di.injector

import app.accounts.ui.AccountsFragment

interface ServiceInjector {


    fun inject(fragment: AccountsFragment)
}
