/*
 * Models an account as a selectable list item that can be passed through an Android Parcel.
 * writeToParcel and AccountModelCreator must handle the fields in one shared order, with an int
 * flag before the optional tab state and ints standing in for booleans.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.selection.diff.ItemComparisons
import app.selection.item.ItemDefaults
import app.selection.item.SelectableItem
import com.garrito.kiteworks.domain.entity.AccountTabSavedState

class AccountModel(val accountId: String,
                   val accountServer: String,
                   val accountUserEntity: AccountUserModel,
                   var accountTabSavedState: AccountTabSavedState?,
                   var isActive: Boolean
) : SelectableItem, Parcelable {
    companion object {
        @JvmField
        val CREATOR = AccountModelCreator()
    }

    class AccountModelCreator : Parcelable.Creator<AccountModel> {
        /**
         * Reads in write order; the !! calls throw if either string came back null or if the user
         * marker read was 0.
         */
        override fun createFromParcel(parcel: Parcel) = AccountModel(
            parcel.readString()!!,
            parcel.readString()!!,
            AccountUserModel.CREATOR.createFromParcel(parcel)!!,
            if (parcel.readInt() != 0) parcel.readParcelable(AccountTabSavedState::class.java.classLoader) else null,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AccountModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountServer)
        // Writes the user model's own marker int, which AccountUserModel.CREATOR reads back.
        accountUserEntity.writeToParcel(parcel, 0)
        with(parcel) {
            // A null state writes only 0; otherwise 1 is followed by the parcelable. Example: a
            // null state with isActive true leaves the ints 0 and then 1 after the user marker.
            accountTabSavedState?.run {
                writeInt(1)
                writeParcelable(this, 0)
            } ?: writeInt(0)
            writeInt(if (isActive) 1 else 0)
        }
    }
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AccountModel -> return false
            accountId != other.accountId -> return false
            accountServer != other.accountServer -> return false
            accountUserEntity != other.accountUserEntity -> return false
            accountTabSavedState != other.accountTabSavedState -> return false
            isActive != other.isActive -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountServer.hashCode()
        result = 31 * result + accountUserEntity.hashCode()
        result = 31 * result + (accountTabSavedState?.hashCode() ?: 0)
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AccountModel(accountId=$accountId, accountServer=$accountServer, accountUserEntity=$accountUserEntity, " +
                "accountTabSavedState=$accountTabSavedState, isActive=$isActive)"
    }

    /**
     * The item id is accountId, and comparison and selectability go to ItemComparisons and
     * ItemDefaults rather than to equals and hashCode.
     */
    override fun getItemId() = accountId
    override fun contentHash() = ItemComparisons.identityHash(this)
    override fun contentEquals(other: Any?) = ItemComparisons.isSameInstance(this, other)
    override fun isSelectable() = ItemDefaults.isSelectableByDefault(this)
    /**
     * A fixed view type constant, different from AlertModel's 1029.
     */
    override fun getViewType() = 1028
}
