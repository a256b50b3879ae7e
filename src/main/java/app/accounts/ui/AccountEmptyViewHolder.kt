/*
 * Holds the placeholder row of the accounts list: bind sets a title and an action text from string
 * resources, and routes taps on the action text, not on the whole row, to the given listener.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.empty.items.EmptyItem
import com.garrito.kiteworks.R

/**
 * Each access runs findViewById again, and the !! throws if the inflated layout lacks that id.
 */
private val View.tv_account_empty_title get() = findViewById<android.widget.TextView>(R.id.tv_account_empty_title)!!
private val View.tv_account_empty_action get() = findViewById<android.widget.TextView>(R.id.tv_account_empty_action)!!

class AccountEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: EmptyItem, itemClickListener: View.OnClickListener) {
        with(itemView) {
            tv_account_empty_title.setText(item.textResId)
            tv_account_empty_action.setText(item.actionResId)
            tv_account_empty_action.setOnClickListener(itemClickListener)
        }
    }

    companion object Factory {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        fun create(parent: ViewGroup): AccountEmptyViewHolder {
            return AccountEmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_account_empty,
                    parent,
                    false
                )
            )
        }
    }
}
