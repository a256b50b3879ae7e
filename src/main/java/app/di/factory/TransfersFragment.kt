/*
 * Shows the transfer list and routes the user's actions on it. Injected factories build three view
 * models. The transfers view model supplies the entries that TransferAdapter displays. The file
 * and workspace action view models emit pending actions, which go to their router consumers, and
 * results, which become snackbars. The consumers report finished actions back through
 * PrimaryListener lambdas, which update, lock or persist entries, or close the activity. Injection
 * in onCreateReady must come before onViewReady, and onViewReady must assign the view models
 * before setupRecyclerView reads them.
 */
package app.di.factory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ResourceIds
import app.dialog.ConfirmationDialog.ConfirmationDialogBuilder
import app.dialog.ConfirmationDialog.OnPositiveListener
import app.file.actions.ActionDispatcher as ActionViewModel
import app.file.actions.ActionDispatcherFactory as ActionViewModelFactory
import app.file.actions.FileActionPresenter as WorkspaceActionViewModel
import app.file.actions.FileActionPresenterFactory as WorkspaceActionViewModelFactory
import app.folder.list.presenter.FileRouter as FileActionConsumer
import app.folder.list.presenter.FolderContentListPresenter as WorkspaceActionConsumer
import app.folder.list.presenter.BaseRouter.PrimaryListener
import app.folder.list.presenter.BaseRouter.RouterHost
import app.menu.sheet.BaseBottomSheetFragment
import app.menu.sheet.MenuItemListener
import app.model.FileItem
import app.model.FolderItem
import app.model.WorkspaceItem
import app.ui.snackbar.SnackbarMessage
import app.ui.bottomsheet.menu.file.FileMenu
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.menu.file.FileBottomSheet
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import file.details.FileDetailsSheet
import file.details.FileMenuBuilder
import javax.inject.Inject

/**
 * Fragment class of transfers screen.
 * It has a recycle view that has the file list and an empty view.
 */
class TransfersFragment : LifecycleGuardFragment(), RouterHost, OnPositiveListener, MenuItemListener<FileItem> {
    /**
     * Builds the menu of the details sheet that opens when a row is tapped.
     */
    @Inject lateinit var transfersMenuItemsBuilder: FileMenuBuilder

    /**
     * Builds the menu of the FileBottomSheet that opens for menu id 136.
     */
    @Inject lateinit var fileMenuItemsBuilder: FileMenu

    @Inject lateinit var transfersViewModelFactory: TransfersViewModelFactory
    /**
     * Assigned in onViewReady; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var transfersViewModel: TransfersViewModel

    @Inject lateinit var fileActionsViewModelFactory: ActionViewModelFactory
    lateinit var fileActionsViewModel: ActionViewModel
    /**
     * Dispatches file actions; onViewReady sets its host and primaryListener.
     */
    @Inject lateinit var fileActionsConsumer: FileActionConsumer

    @Inject lateinit var workspaceActionsViewModelFactory: WorkspaceActionViewModelFactory
    lateinit var workspaceActionsViewModel: WorkspaceActionViewModel
    @Inject lateinit var workspaceActionsConsumer: WorkspaceActionConsumer

    /**
     * Handler for the result when file is removed from the transfers list.
     */
    private val fileRemovedListener = PrimaryListener<FileItem> { result ->
        if (result.actionId == 133) {
            // Only the first model is read, and its name goes into the snackbar; results with any
            // other action id are ignored.
            val item = result.models[0] as FileItem
            val message = SnackbarMessage(getString(R.string.format_transfer_message_removed, item.name), 4)
            showMessage2(message)
        }
    }

    /**
     * Handler for the results when file action is finished.
     */
    private var transferActionListener = PrimaryListener<WorkspaceItem> { actionResult ->
        when (actionResult.actionId) {
            // Branches on the action id. Each branch except 9 casts the first model to FileItem;
            // branch 9 casts model to FolderItem.
            1 -> getViewModel(TransfersViewModel::class.java).updateEntry(actionResult.models[0] as FileItem)
            // Ids 7 and 8 take the same path: applyLockToEntry receives the item together with its
            // name and parentId, which identify the entry.
            7 -> {
                val fileItem = actionResult.models[0] as FileItem
                getViewModel(TransfersViewModel::class.java).applyLockToEntry(fileItem.name, fileItem.parentId, fileItem)
            }
            8 -> {
                val fileItem = actionResult.models[0] as FileItem
                getViewModel(TransfersViewModel::class.java).applyLockToEntry(fileItem.name, fileItem.parentId, fileItem)
            }
            // Returns the folder to the calling activity as the extra "folder" with RESULT_OK and
            // finishes it; if no activity is attached, nothing happens.
            9 -> {
                val data = Intent()
                data.putExtras(bundleOf("folder" to actionResult.model as FolderItem))
                val activity = activity
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
            else -> transfersViewModel.persistEntry(actionResult.models[0] as FileItem)
        }
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // Fills the @Inject fields. If dataComponent or uploadComponent is null, the safe calls
        // skip injection and later reads of the lateinit fields throw.
        App.getInstance().dataComponent?.uploadComponent?.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.transfers_fragment, container, false)
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        super.onViewReady(rootView, savedInstanceState)

        // Order matters: setupRecyclerView at the end reads transfersViewModel and
        // fileActionsViewModel, so both must be assigned first.
        transfersViewModel = getViewModelFromFragment(transfersViewModelFactory, TransfersViewModel::class.java)
        fileActionsViewModel = getViewModelFromFragment(fileActionsViewModelFactory, ActionViewModel::class.java)
        // Results from both action view models are shown as snackbars through showMessage2.
        fileActionsViewModel.results.observe(viewLifecycleOwner, Observer(::showMessage2))
        fileActionsViewModel.pendingAction.observe(viewLifecycleOwner) { fileActionResult ->
            fileActionsConsumer.dispatch(fileActionResult)
        }
        fileActionsConsumer.host = this
        // Wraps the removal handler so that the consumer reports finished actions back into this
        // fragment.
        fileActionsConsumer.primaryListener = PrimaryListener(fileRemovedListener::onPrimary)

        workspaceActionsViewModel = getViewModelFromFragment(workspaceActionsViewModelFactory, WorkspaceActionViewModel::class.java)
        workspaceActionsViewModel.pendingAction.observe(viewLifecycleOwner) { workspaceActionResult ->
            workspaceActionsConsumer.dispatch(workspaceActionResult)
        }
        workspaceActionsViewModel.results.observe(viewLifecycleOwner, Observer(::showMessage2))
        workspaceActionsConsumer.host = this
        workspaceActionsConsumer.primaryListener = PrimaryListener(transferActionListener::onPrimary)

        setupRecyclerView()
    }

    /**
     * Handles the result of the current bottom sheet.
     */
    override fun onMenuItemClick(menuId: Int, args: Bundle?, vararg items: FileItem) {
        // Matches the first clicked item to a current entry by name and parentId. An empty items
        // array, a null list or no match makes first() or !! throw.
        val fileItem = transfersViewModel.getEntries().value?.find { (it.name == items.first().name && it.parentId == items.first().parentId) }!!

        // Ids 134, 135, 136 and 9 are handled here; any other id goes to both action view models,
        // the file one first.
        when (menuId) {
            134 -> transfersViewModel.cancelTransfer(fileItem)
            135 -> transfersViewModel.syncEntry(fileItem)
            136 -> FileBottomSheet.newInstance(fileMenuItemsBuilder, fileItem, false)
                    .show(childFragmentManager, BaseBottomSheetFragment.TAG)
            // Id 9 goes only to the workspace view model, and args are dropped.
            9 -> workspaceActionsViewModel.performActionWithoutExtras(menuId, fileItem)
            else -> {
                fileActionsViewModel.performAction(menuId, args, fileItem)
                workspaceActionsViewModel.performAction(menuId, args, fileItem)
            }
        }
    }

    /**
     * Setup the list of the files in the recycler view.
     */
    private fun setupRecyclerView() {
        val rootView = requireView()

        val recyclerView = rootView.findViewById<RecyclerView>(ResourceIds.recycler_view)
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        recyclerView.adapter = TransferAdapter(recyclerView.context, object : TransferAdapter.TransferClickListener {
            override fun onItemClick(view: View, fileItem: FileItem) {
                // A row tap opens the details sheet with the transfers menu and no extra
                // arguments.
                val fragment = FileDetailsSheet().newDetailsFragment(transfersMenuItemsBuilder, fileItem, null, false)
                fragment.show(childFragmentManager, FileDetailsSheet.className)
            }

            override fun onItemAction(view: View, fileItem: FileItem) {
                // The row's action control sends action id 131 with an empty Bundle to the file
                // action view model.
                fileActionsViewModel.performAction(131, bundleOf(), fileItem)
            }
        })

        transfersViewModel.loadEntries()
        // Observed with viewLifecycleOwner. A null list is skipped,
        // keeping the rows already shown. Because LiveData replays its latest value, loading
        // before observing loses nothing.
        transfersViewModel.getEntries().observe(viewLifecycleOwner, Observer<List<FileItem>?> {
            if (it != null) {
                (recyclerView.adapter as TransferAdapter).setItems(it, true)
            }
        })
    }

    /**
     * Shows a message after a mail was sent or saved as draft.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 334 with RESULT_OK is handled. A result_bundle of 12 or 11 picks the
        // message, while any other value or null data shows nothing. super runs for every request.
        if (requestCode == 334 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getIntExtra("result_bundle", -1) == 12) {
                showMessage2(SnackbarMessage(getString(R.string.sendMail_success_saveDraft), 4))
            } else if (data != null && data.getIntExtra("result_bundle", -1) == 11) {
                showMessage2(SnackbarMessage(getString(R.string.sendMail_success), 4))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPositive(requestCode: Int, extras: Bundle?) {
        when (requestCode) {
            // Only request code 1 is confirmed, by the workspace action view model with the dialog
            // extras; other codes are ignored.
            1 -> getViewModel(WorkspaceActionViewModel::class.java).confirmActionWithExtras(requestCode, extras)
        }
    }

    override fun showDialog(builder: ConfirmationDialogBuilder) {
        // Dialogs are shown through the child fragment manager, so they belong to this fragment.
        builder.build().showDialog(childFragmentManager)
    }

    companion object {

        fun newInstance(): TransfersFragment {
            return TransfersFragment()
        }
    }
}
