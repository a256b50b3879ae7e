/*
 * Shows one stored account as a list row with its name, owner and server text, plus an avatar that
 * the image loader fetches and draws as a circle, falling back to a letter tile. bind must run for
 * each position it is given: it replaces both click listeners and then starts the avatar load.
 * Taps on the row go to onItemClick, and taps on the menu icon go to onMenuClick, of the adapter's
 * AccountItemListener.
 */
package app.accounts.ui

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.AccountModel
import app.ui.common.LetterTileBitmapFactory
import com.garrito.kiteworks.R

/**
 * These lookups run findViewById on every access, and the !! throws if item_account lacks the id.
 */
private val View.iv_profile_avatar get() = findViewById<android.widget.ImageView>(R.id.iv_profile_avatar)!!
private val View.iv_item_menu_action get() = findViewById<View>(R.id.iv_item_menu_action)!!
private val View.tv_profile_mail get() = findViewById<android.widget.TextView>(R.id.tv_profile_mail)!!
private val View.tv_profile_name get() = findViewById<android.widget.TextView>(R.id.tv_profile_name)!!
private val View.tv_profile_server get() = findViewById<android.widget.TextView>(R.id.tv_profile_server)!!

class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * One letter-tile factory per holder, created once and reused on every bind because the holder
     * itself is recycled.
     */
    private val avatarLoader = LetterTileBitmapFactory(itemView.context)

    fun loadAvatar(accountModel: AccountModel) {
        // The tile is built from the account title on every bind and is shown both when loading
        // fails and when the URI is empty.
        val letterTileBitmap = avatarLoader.createLetterBitmap(
            accountModel.accountUserEntity.title
        )

        val optionsBuilder = com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        optionsBuilder.showImageOnFail(BitmapDrawable(letterTileBitmap))
        optionsBuilder.showImageForEmptyUri(BitmapDrawable(letterTileBitmap))
        optionsBuilder.displayer(com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
        optionsBuilder.cacheInMemory(true)
        optionsBuilder.cacheOnDisk(true)
        val options = optionsBuilder.build()

        // The URI is the server string with the item identifier appended and no separator added;
        // for example, server "s" and identifier "7" give "s7".
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
            accountModel.accountServer + accountModel.accountUserEntity.itemIdentifier,
            itemView.iv_profile_avatar,
            options
        )
    }

    fun bind(accountModel: AccountModel, itemClickListener: AccountsAdapter.AccountItemListener) {
        // New listener objects capture this model, so a recycled holder reports the account it
        // shows now, not the one it showed before.
        itemView.setOnClickListener(
            AccountItemClickListener(
                itemClickListener,
                accountModel
            )
        )
        itemView.iv_item_menu_action.setOnClickListener(
            AccountMenuClickListener(
                itemClickListener,
                accountModel
            )
        )
        itemView.tv_profile_mail.text = accountModel.accountUserEntity.owner
        itemView.tv_profile_name.text = accountModel.accountUserEntity.title
        itemView.tv_profile_server.text = accountModel.accountServer
        loadAvatar(accountModel)
    }

    companion object Factory {
        fun create(parent: ViewGroup): AccountViewHolder {
            return AccountViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_account,
                    parent,
                    false
                )
            )
        }
    }

    class AccountItemClickListener(
        private val listener: AccountsAdapter.AccountItemListener,
        private val accountModel: AccountModel
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.onItemClick(view, accountModel)
        }
    }

    class AccountMenuClickListener(
        private val listener: AccountsAdapter.AccountItemListener,
        private val accountModel: AccountModel
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.onMenuClick(view, accountModel)
        }
    }
}
