/*
 * Lets the user change two notification settings for one folder and save them. onAuthorizedCreate
 * reads the FolderItem from the launch intent, builds a DI component with its id, injects the view
 * model factory and observes the view model's state. Each state update enables the menu and then
 * either copies a value into a switch and rebuilds the menu, or closes the screen. User toggles go
 * to the view model, and Save sends both current switch values to it. The header shows the
 * folder's icon, name, item count and modified date.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.foldernotification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.crypto.ResourceIds
import app.di.foldernotification.FolderNotificationFactory
import app.folder.notification.FolderNotificationViewModel
import app.folder.notification.FolderNotificationViewModelFactory
import app.model.FolderItem
import app.ui.common.FileIconResolver
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class FolderNotificationActivity : AuthorizedActivity() {
    /**
     * Stays false until the first state arrives from the view model, so no menu is inflated before
     * the switches hold loaded values; nothing sets it back to false.
     */
    private var menuEnabled = false

    /**
     * Assigned from the launch intent in onAuthorizedCreate, and reading it before that throws, so
     * bindFolderHeader must run after the assignment.
     */
    private lateinit var folderEntryModel: FolderItem

    @Inject
    lateinit var folderNotificationViewModelFactory: FolderNotificationViewModelFactory

    /**
     * Runs whenever the menu is built, including after invalidateOptionsMenu in the state
     * observer; until menuEnabled is true it adds nothing, and after that it inflates the Save
     * menu and enables Save from hasChanged, given the checked states of both switches.
     */
    override fun inflateOptionsMenu(menu: Menu): Boolean {
        if (menuEnabled) {
            menuInflater.inflate(R.menu.menu_folder_manage_notification, menu)
            menu.findItem(R.id.action_save).isEnabled = getViewModel(
                FolderNotificationViewModel::class.java
            ).hasChanged(
                (findViewById<View>(ResourceIds.switch_files_added) as Switch).isChecked,
                (findViewById<View>(ResourceIds.switch_nested_folders) as Switch).isChecked
            )
        }
        return super.inflateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Save reads both switches at tap time rather than cached values; closing the screen
            // is left to the state observer below.
            R.id.action_save -> {
                getViewModel(FolderNotificationViewModel::class.java).saveNotification(
                    (findViewById<View>(ResourceIds.switch_files_added) as Switch).isChecked,
                    (findViewById<View>(ResourceIds.switch_nested_folders) as Switch).isChecked
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_notification)

        // The !! throws if the extra is missing, so callers must start this screen through
        // newIntent.
        folderEntryModel = intent.extras?.getParcelable<FolderItem>(EXTRA_FOLDER_ARG)!!
        // The folder id goes into the component through setFilter before injection, so the factory
        // injected here is built with it.
        appComponent
            .folderNotificationBuilder()
            .setFilter(FolderNotificationFactory(folderEntryModel.id))
            .setNetworkModule { _, _, _ -> }
            .build()
            .inject(this)
        // The view model must exist before getViewModel is called here, in the menu or in the
        // switch listeners.
        createViewModel(folderNotificationViewModelFactory, FolderNotificationViewModel::class.java)
        // Every emission enables the menu. States 0 and 1 copy one value into its switch and
        // rebuild the menu so Save's enabled flag is recomputed. State 2 leaves through back
        // navigation, and state 3 returns RESULT_OK to the caller and finishes. Any other value is
        // ignored.
        getViewModel(FolderNotificationViewModel::class.java).state.observe(this, Observer {
                viewState: FolderNotificationViewModel.ViewState ->
            menuEnabled = true
            when (viewState.state) {
                0 -> {
                    (this.findViewById<View>(ResourceIds.switch_files_added) as Switch).isChecked =
                        viewState.isFileAdded
                    this.invalidateOptionsMenu()
                }
                1 -> {
                    (this.findViewById<View>(ResourceIds.switch_nested_folders) as Switch).isChecked =
                        viewState.isNestedInclude
                    this.invalidateOptionsMenu()
                }
                2 -> {
                    onBackPressed()
                }
                3 -> {
                    this.setResult(RESULT_OK)
                    finish()
                }
            }
        })
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_tool_close_blue_normal)
        onToolbarBound(toolbar)
        // Depends on folderEntryModel, which is assigned above.
        bindFolderHeader()
        bindSwitchListeners()
    }

    /**
     * Setting isChecked from the state observer also fires these listeners; the isPressed check
     * drops those calls, so only changes made while the user presses the switch reach the view
     * model.
     */
    private fun bindSwitchListeners() {
        (findViewById<View>(ResourceIds.switch_files_added)!! as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            getViewModel(FolderNotificationViewModel::class.java).setFileAdded(
                isChecked
            )
        }
        (findViewById<View>(ResourceIds.switch_nested_folders)!! as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            getViewModel(FolderNotificationViewModel::class.java).setNestedInclude(
                isChecked
            )
        }
    }

    private fun bindFolderHeader() {
        val folderIcon: ImageView = findViewById(ResourceIds.bottom_sheet_folder_menu_header_entry_icon)!!
        folderIcon.setImageResource(FileIconResolver.getFolderIcon(folderEntryModel.isFavorite))
        val title: TextView = findViewById(ResourceIds.bottom_sheet_folder_menu_header_entry_name)!!
        title.text = folderEntryModel.name
        // totalItemCount both picks the plural form and fills in the number; for example, 1
        // selects the singular form and 5 the plural.
        val textNumberOfItems = resources.getQuantityString(
            R.plurals.folder_notification_numbers_of_items,
            folderEntryModel.totalItemCount,
            folderEntryModel.totalItemCount
        )
        val subTitle: TextView =
            findViewById(ResourceIds.bottom_sheet_folder_menu_header_entry_meta_data)!!
        val updatedDate = folderEntryModel.modified
        // A modified value of 0 or below shows only the count text. Otherwise the value is taken
        // as milliseconds and formatted in the default locale's date style, giving the count text,
        // a comma, a space, then "updated " and the date.
        val modifiedDateText = if (updatedDate > 0) {
            String.format(
                "%s%s %s", textNumberOfItems, ",",
                "updated " + SimpleDateFormat.getDateInstance().format(Date(updatedDate))
            )
        } else {
            textNumberOfItems
        }
        subTitle.text = modifiedDateText
    }

    companion object {
        private const val EXTRA_FOLDER_ARG = "folder_arg"

        /**
         * Stores the FolderItem under the key that onAuthorizedCreate reads; the caller gets
         * RESULT_OK back only when state 3 arrives.
         */
        fun newIntent(context: Context, folderEntryModel: FolderItem): Intent {
            return Intent(context, FolderNotificationActivity::class.java).apply {
                putExtra(EXTRA_FOLDER_ARG, folderEntryModel)
            }
        }
    }
}
