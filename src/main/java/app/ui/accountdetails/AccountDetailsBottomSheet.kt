/*
 * Bottom sheet that lists the actions visible for one account. AccountDetailsMenuWrapper builds
 * its content, and item clicks come back through AccountMenuBridge.
 */
package app.ui.accountdetails

import app.menu.sheet.BaseBottomSheetFragment
import app.model.AccountModel

/**
 * Account details bottom sheet modal window.
 */
class AccountDetailsBottomSheet : BaseBottomSheetFragment<AccountDetailsMenuWrapper, AccountModel>(), AccountMenuBridge {

    companion object{
        private val CLASS_NAME = AccountDetailsBottomSheet::class.java.name
        private val DETAILS_KEY = "show_details"

        /**
         * The arguments hold only the items AccountMenuBuilder reports as visible for this
         * account, plus the showDetails flag stored under DETAILS_KEY.
         */
        fun create(accountMenuItemBuilder: AccountMenuBuilder, accountItem: AccountModel, showDetails: Boolean): BaseBottomSheetFragment<*, *> =
                AccountDetailsBottomSheet().apply {
                    arguments = createArguments(accountMenuItemBuilder.getVisibleItemsFor(accountItem), accountItem)
                            .apply { putBoolean(DETAILS_KEY, showDetails)  }
                }

        val className: String
        get() = CLASS_NAME
    }


    override fun createWrapper() = AccountDetailsMenuWrapper(this)
}
