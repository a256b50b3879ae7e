/*
 * Converts an AccountEntity into an AccountModel for the app layer. toOutput copies the account
 * id, server, tab saved state and active flag straight across, and first builds the nested user
 * model through toAccountUserModel.
 */
package app.mapper

import app.model.AccountModel
import app.model.AccountUserModel
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.AccountUserEntity

class AccountMapper : EntityMapper<AccountEntity, AccountModel>() {

    override fun toOutput(from: AccountEntity): AccountModel {
        val userModel = toAccountUserModel(from.accountUserEntity)
        // AccountModel takes its arguments by position, with the user model third between server
        // and tab state, so reordering here needs the same change in AccountModel.
        return AccountModel(
            from.accountId,
            from.accountServer,
            userModel,
            from.accountTabSavedState,
            from.isActive
        )
    }

    override fun toInput(from: AccountModel): Nothing {
        throw NotImplementedError()
    }

    /**
     * Fills a fresh AccountUserModel one value at a time, pairing names as written: name to title,
     * email to owner, profileImage to location, and userId to itemIdentifier. The other four
     * values go through set methods.
     */
    private fun toAccountUserModel(from: AccountUserEntity): AccountUserModel {
        val userModel = AccountUserModel()
        userModel.title = from.name
        userModel.owner = from.email
        userModel.location = from.profileImage
        userModel.setRank(from.basedir)
        userModel.setMode(from.myFolderId)
        userModel.setStatus(from.tempFolder)
        userModel.setEnabled(from.isInternal)
        userModel.itemIdentifier = from.userId
        return userModel
    }
}
