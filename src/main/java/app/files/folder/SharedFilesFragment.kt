/*
 * Shows the workspace's shared files as a tab page. The list is a RecyclerView fed by a
 * FolderViewModel whose view state and one-off events this fragment observes. Two action view
 * models hand their pending results to the injected routers. onViewReady reads contentSortingOrder
 * and sharedFilesViewModel, both lateinit fields that onCreateReady sets, so it must run after it.
 * Menu clicks from the bottom sheets come back through onMenuItemClick, which routes each id to an
 * action view model, to the file view model or to a sort change, while the chosen sort order is
 * written to AppPreferences and kept across recreation in the saved state bundle.
 */
package app.files.folder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity
import com.garrito.kiteworks.presentation.customui.views.TabletContentHeaderLayout
import app.action.base.ActionResult
import app.file.actions.ActionDispatcher
import app.file.actions.ActionDispatcherFactory
import app.file.actions.FileActionPresenter
import app.file.actions.FileActionPresenterFactory
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.fragment.base.visibility.VisibilityHelper
import app.ui.livedata.Callback
import app.menu.sheet.BaseBottomSheetFragment
import app.menu.sheet.MenuItemListener
import app.tabs.TabPage
import app.tabs.TabPagerAdapter
import app.files.folder.menu.FileMenuFragment
import app.files.folder.menu.FileMenuItemsBuilder
import app.files.folder.menu.FolderMenuFragment
import app.files.folder.menu.FolderMenuItemsBuilder
import app.ui.bottomsheet.menu.file.FileMenu
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.folder.FolderOrderByBottomSheet as ContentOrderByBottomSheet
import app.folder.list.presenter.BaseRouter
import app.folder.list.presenter.FileRouter
import app.folder.list.presenter.FolderContentListPresenter
import app.model.FileLoadingState as FileDownloadModel
import app.model.FileItem as FileEntryModel
import app.model.FileMetaData
import app.model.FolderItem
import app.model.WorkspaceItem
import app.events.FileSortOrder as OrderBy
import app.download.state.LoadingStatus
import app.session.prefs.AppPreferences
import app.files.content.fragment.SortBridge
import app.folder.listener.FolderContentCallbacks
import files.content.routing.ContentRoutingCallback
import app.ui.common.FragmentUtils
import app.view.binding.FragmentHomeSharedFilesListBinding
import app.dialog.ConfirmationDialog
import app.files.folder.FolderViewModel as SharedFilesViewModel
import java.io.Serializable
import javax.inject.Inject

/**
 * Fragment handling the list of shared files for the
 * workspace. The data loading is delegated to the
 * SharedFilesViewModel which exposes a state object
 * used to update the UI
 *
 * If a file is selected, the selection is handled by
 * the fragment itself
 */
class SharedFilesFragment : LifecycleGuardFragment(),
        TabPage,
        TabPagerAdapter.TabFactory,
        WorkspaceFilesAdapter.SharedAdapterListener,
        FolderContentCallbacks,
        MenuItemListener<FileEntryModel>,
        ConfirmationDialog.OnPositiveListener,
        BaseRouter.RouterHost,
        SortBridge {

    /**
     * Plain factory for the tab; it passes no arguments and sets no state.
     */
    companion object {
        fun create(): app.files.folder.SharedFilesFragment {
            return app.files.folder.SharedFilesFragment()
        }
    }

    /**
     * These lateinit fields are filled by the inject call in onCreateReady; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var sharedFilesViewModelFactory: FolderViewModelFactory

    @Inject
    internal lateinit var fileActionsViewModelFactory: ActionDispatcherFactory

    @Inject
    internal lateinit var workspaceActionsViewModelFactory: FileActionPresenterFactory

    /**
     * Receives ActionDispatcher pending results; its host is set in onCreateReady and again in the
     * visibility callback.
     */
    @Inject
    internal lateinit var fileActionsConsumer: FileRouter

    /**
     * Receives FileActionPresenter pending results; its host is set once in onCreateReady.
     */
    @Inject
    internal lateinit var workspaceActionsConsumer: FolderContentListPresenter

    /**
     * Builds the items of the FileBottomSheet shown on ItemMenuEvent.
     */
    @Inject
    internal lateinit var fileMenuItemsBuilder: FileMenu

    /**
     * Builds the items of the FileMenuFragment shown on ItemClickEvent.
     */
    @Inject
    internal lateinit var sharedFilesItemsBuilder: FileMenuItemsBuilder

    /**
     * Builds the items of the FolderMenuFragment shown on DismissEvent.
     */
    @Inject
    internal lateinit var sharedFileToolBarMenuItemsBuilder: FolderMenuItemsBuilder

    /**
     * Sort order is read from here in onCreateReady and setUserVisibleHint, and written back in
     * setSortingOrder.
     */
    @Inject
    internal lateinit var userPrefsDataSource: AppPreferences

    /**
     * Created only in onViewReady, so every use goes through a safe call.
     */
    private var contentHeaderLayout: TabletContentHeaderLayout? = null
    /**
     * Set in onAttach and cleared in onDetach; onAttach throws if no host is found, so it is
     * non-null while attached.
     */
    private var contentRoutingCallback: ContentRoutingCallback? = null

    private lateinit var sharedFilesViewModel: SharedFilesViewModel

    /**
     * Set in onCreateReady from the bundle or prefs, then replaced by setSortingOrder and
     * setUserVisibleHint.
     */
    lateinit private var contentSortingOrder: OrderBy
    /**
     * Non-null only between createContentView and onDestroyViewReady; the !! uses elsewhere rely
     * on being called inside that window.
     */
    private var binding: FragmentHomeSharedFilesListBinding? = null

    /**
     * Lets setUserVisibleHint touch the lateinit view model only after onCreateReady has created
     * it.
     */
    private var isViewModelReady = false
    /**
     * Set when the tab becomes visible; onCreateReady reloads on a fresh start only if it is
     * already true.
     */
    private var shouldLoadContent = false
    private val sharedFilesAdapter: WorkspaceFilesAdapter
    /**
     * Decides whether the "more" toolbar item is shown; updateContent refreshes it from the latest
     * list.
     */
    private var hasItems = false

    /**
     * The adapter is built at construction with the application context and this fragment as both
     * listeners. hasItems starts true, so the "more" item stays visible until the first state
     * arrives.
     */
    init {
        sharedFilesAdapter = WorkspaceFilesAdapter(App.getInstance().applicationContext,
                this,
                this)
        hasItems = true
    }

    override fun getTitleRes(): Int {
        return R.string.homeContent_tab_headerShared
    }

    /**
     * The fragment itself serves as the tab page.
     */
    override fun create(): TabPage {
        return asHost()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        val context: Context = requireContext()
        // The header gets the current order so its arrows start out matching the list.
        contentHeaderLayout = TabletContentHeaderLayout(context, contentSortingOrder)
        contentHeaderLayout?.setOnColumnClickListener(object : TabletContentHeaderLayout.SortRequestListener {
            override fun onSortRequested(sortOrderResId: Int) {
                onSortSelected(sortOrderResId)
            }
        })
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL,
                false)
        binding!!.recyclerViewSharedFiles.setLayoutManager(layoutManager)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        this.setHasOptionsMenu(true)

        binding!!.recyclerViewSharedFiles.setAdapter(sharedFilesAdapter)

        // Tied to viewLifecycleOwner so the observer is dropped with the view; null states are
        // ignored.
        sharedFilesViewModel.viewState.observe(viewLifecycleOwner, Observer({ state ->
            if (state != null) {
                this.updateContent(state)
            }
        }))

        // Observed with the fragment as owner, so it outlives a destroyed view; null events are
        // ignored.
        sharedFilesViewModel.events.observe(this, Observer({ event ->
            if (event != null) {
                this.handleEvent(event)
            }
        }))

        // Pull-to-refresh asks for fresh data; the spinner is stopped either in updateContent or
        // on an ErrorEvent.
        binding!!.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { sharedFilesViewModel.refreshFiles() })
    }

    private fun asHost(): app.files.folder.SharedFilesFragment {
        return this
    }

    /**
     * Only the first entry is inspected. A file is opened only when no transfer is running, and a
     * folder entry does nothing.
     */
    override fun onItemsSelected(folderId: Int, vararg workspaceEntry: WorkspaceItem) {
        if (workspaceEntry[0].isFile()) {
            if (!(workspaceEntry[0] as FileEntryModel).isTransferActive) {
                sharedFilesViewModel.onFileClicked(workspaceEntry[0] as FileEntryModel)
            }
            return
        }
    }

    /**
     * Maps each event to one UI response. An error stops the refresh spinner and is reported, and
     * each other event shows a sheet on childFragmentManager. The order-by sheet is tagged with
     * its class name so updateSortOrderInDialog can find it again.
     */
    private fun handleEvent(event: SharedFilesViewModel.Event) {
        when (event) {
            is SharedFilesViewModel.Event.ErrorEvent -> {
                binding!!.swipeRefresh.isRefreshing = false
                onError3(event.error)
            }
            is SharedFilesViewModel.Event.NavigateBackEvent -> {
                val bottomSheet: DialogFragment = ContentOrderByBottomSheet.newInstance(contentSortingOrder)
                bottomSheet.show(childFragmentManager, ContentOrderByBottomSheet::class.java.getName())
            }
            is SharedFilesViewModel.Event.ItemClickEvent -> {
                val fragment = FileMenuFragment.create(sharedFilesItemsBuilder,
                        event.entryModel,
                        null,
                        false)
                fragment.show(childFragmentManager, BaseBottomSheetFragment.TAG)
            }
            is SharedFilesViewModel.Event.ItemMenuEvent -> {
                val fragment = FileBottomSheet.newInstance(fileMenuItemsBuilder,
                        event.entryModel,
                        false)
                fragment.show(childFragmentManager, BaseBottomSheetFragment.TAG)
            }
            is SharedFilesViewModel.Event.DismissEvent -> {
                FolderMenuFragment.newInstance(sharedFileToolBarMenuItemsBuilder)
                        .show(childFragmentManager, FolderMenuFragment::class.java.getName())
            }
        }
    }

    /**
     * True only when a loading state exists and its status is none of FAIL, CANCELLED or FINISHED.
     * Example: no loading state gives false and the file can be opened; a FINISHED status also
     * gives false.
     */
    private val FileEntryModel.isTransferActive: Boolean
        get() {
            val fileDownloadModel: FileDownloadModel? = this.loadingState
            return fileDownloadModel != null &&
                    fileDownloadModel.loadingStatus != LoadingStatus.FAIL &&
                    fileDownloadModel.loadingStatus != LoadingStatus.CANCELLED && fileDownloadModel.loadingStatus != LoadingStatus.FINISHED
        }

    /**
     * Ids are checked in sequence and each matching branch returns. Ids 4, 7 and 8 go to
     * FileActionPresenter, and 128, 129, 130, 132 and 138 go to ActionDispatcher. 136 opens the
     * file menu for the first entry and 262 opens the sort sheet. With null entries the action
     * branches do nothing but still return, and unknown ids fall through silently.
     */
    override fun onMenuItemClick(menuItemId: Int, bundle: Bundle?, entries: Array<FileEntryModel>?) {
        // actions handled by the workspace actions view model
        if (menuItemId == 4 ||
                menuItemId == 7 ||
                menuItemId == 8) {
            if (entries != null) {
                getViewModel(FileActionPresenter::class.java).performAction(menuItemId,
                        bundle,
                        *entries)
            }
            return
        }

        // actions handled by the file actions view model
        if (menuItemId == 128 ||
                menuItemId == 129 ||
                menuItemId == 130 ||
                menuItemId == 132 ||
                menuItemId == 138) {
            if (entries != null) {
                getViewModel(ActionDispatcher::class.java).performAction(menuItemId, bundle, *entries)
            }
            return
        }

        if (menuItemId == 136) {
            if (entries != null) {
                // Only the first entry is passed on, even if several were given.
                sharedFilesViewModel.onFileMenuClicked(entries[0])
            }
            return
        }

        if (menuItemId == 262) {
            showSortDialog()
            return
        }

        // sort order options
        if (menuItemId == 33554433) {
            val order: OrderBy = OrderBy.NAME_ASC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }

        if (menuItemId == 33554434) {
            val order: OrderBy = OrderBy.NAME_DESC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }

        if (menuItemId == 33554435) {
            val order: OrderBy = OrderBy.SIZE_ASC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }

        if (menuItemId == 33554436) {
            val order: OrderBy = OrderBy.SIZE_DESC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }

        if (menuItemId == 33554437) {
            val order: OrderBy = OrderBy.MODIFIED_DESC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }

        if (menuItemId == 33554438) {
            val order: OrderBy = OrderBy.MODIFIED_ASC
            this.setSortingOrder(order)
            updateSortOrderInDialog(order)
            return
        }
    }

    /**
     * An empty file list sets hasItems false, and invalidateOptionsMenu reruns onCreateOptionsMenu
     * so the "more" item hides. Any refresh spinner is stopped, header arrows redrawn, and the
     * adapter gets the files with the page-loading flag.
     */
    private fun updateContent(state: SharedFilesViewModel.ViewState) {
        hasItems = !state.files.isEmpty()
        requireActivity().invalidateOptionsMenu()
        val progressLayout: SwipeRefreshLayout? = binding!!.swipeRefresh
        if (progressLayout!!.isRefreshing) {
            progressLayout.isRefreshing = false
        }
        contentHeaderLayout?.updateArrowIndicators(contentSortingOrder)
        sharedFilesAdapter.updateFiles(state.files, state.showPageLoadingIndicator)
    }

    /**
     * The field is set before loadFiles so that updateContent draws the header arrows for the new
     * order. The order is also persisted through setFileSortOrder.
     */
    private fun setSortingOrder(request: OrderBy) {
        contentSortingOrder = request
        userPrefsDataSource.setFileSortOrder(request)
        sharedFilesViewModel.loadFiles()
    }

    /**
     * Looks up the sheet by the class-name tag used in handleEvent; when no sheet is showing,
     * nothing happens.
     */
    private fun updateSortOrderInDialog(order: OrderBy) {
        val dialog: Fragment? = childFragmentManager.findFragmentByTag(ContentOrderByBottomSheet::class.java.getName())
        if (dialog != null) {
            (dialog as BaseBottomSheetFragment<*, *>?)!!.updateItems(ContentOrderByBottomSheet.buildSortMenuItems(order))
        }
    }

    /**
     * Delegated to ActionDispatcher as action 131 with no extras.
     */
    override fun onFolderChanged(workspaceEntry: FileEntryModel) {
        getViewModel(ActionDispatcher::class.java).performActionWithoutExtras(131,
                workspaceEntry)
    }

    override fun onFolderSelected(workspaceEntry: FolderItem) {}

    /**
     * Delegates to the view model instead of showing a sheet directly; the sheet is opened in
     * handleEvent's NavigateBackEvent branch.
     */
    override fun showSortDialog() {
        sharedFilesViewModel.onNavigateBack()
    }

    override fun getSortOrder(): OrderBy = contentSortingOrder

    /**
     * Same id-to-order mapping as onMenuItemClick, but no sheet is updated; ids outside the six
     * are ignored. The header column listener calls this.
     */
    override fun onSortSelected(selectedViewId: Int) {
        when (selectedViewId) {
            33554433 -> setSortingOrder(OrderBy.NAME_ASC)
            33554434 -> setSortingOrder(OrderBy.NAME_DESC)
            33554435 -> setSortingOrder(OrderBy.SIZE_ASC)
            33554436 -> setSortingOrder(OrderBy.SIZE_DESC)
            33554437 -> setSortingOrder(OrderBy.MODIFIED_DESC)
            33554438 -> setSortingOrder(OrderBy.MODIFIED_ASC)
        }
    }

    /**
     * Called by the adapter near the list end to fetch the next page.
     */
    override fun onNearEnd() {
        sharedFilesViewModel.loadMore()
    }

    /**
     * Only request 1235 with non-null data is handled. On RESULT_OK the FileMetaData under
     * "result_data" is opened in OpenInActivity with request 1234. Otherwise a Throwable under
     * "result_exception" is reported through onError3, if present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1235) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val fileMetaData: FileMetaData? = data.getParcelableExtra("result_data")
                    startActivityForResult(
                            OpenInActivity.newIntent(requireContext(), fileMetaData!!, true),
                            1234
                    )
                } else {
                    val throwable: Throwable? = data.getSerializableExtra("result_exception") as Throwable?
                    if (throwable != null) {
                        onError3(throwable)
                    }
                }
            }
        }
    }

    /**
     * The host is searched through FragmentUtils.findHost, and attaching fails with a
     * RuntimeException when none implements ContentRoutingCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contentRoutingCallback = FragmentUtils.findHost(this, ContentRoutingCallback::class.java)
        if (contentRoutingCallback == null) {
            throw RuntimeException(StringBuilder("You need to implement ContentNavigationFragment.ContentRoutingCallback in your ")
                    .append(context.javaClass.getName())
                    .toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_files_shared, menu)
        // Visibility follows hasItems as set by the constructor or by the last updateContent.
        val moreItem: MenuItem = menu!!.findItem(R.id.action_menu_more)
        moreItem.isVisible = hasItems
    }

    override fun onDetach() {
        super.onDetach()
        contentRoutingCallback = null
    }

    /**
     * "more" and "search" are consumed here; other ids return false so other handlers may take
     * them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item!!.itemId) {
            R.id.action_menu_more -> {
                sharedFilesViewModel.onDismissed()
                return true
            }

            R.id.action_search -> {
                contentRoutingCallback?.navigate("search")
                return true
            }

            else -> return false
        }
    }

    override fun onActivityCreatedReady(savedInstanceState: Bundle?) {
        super.onActivityCreatedReady(savedInstanceState)
        // The registered callback re-sets this fragment as the router host and observes
        // ActionDispatcher pending actions again, dispatching each result to fileActionsConsumer.
        visibilityHelper.addVisibleCallback(object : VisibilityHelper.VisibleCallback {
            override fun run() {
                fileActionsConsumer.setHost(this@SharedFilesFragment)
                observeLiveData(getViewModel(ActionDispatcher::class.java).getPendingAction(),
                        object : Callback<ActionResult<FileEntryModel>> {
                            override fun accept(result: ActionResult<FileEntryModel>) {
                                fileActionsConsumer.dispatch(result)
                            }
                        })
            }
        })
    }

    /**
     * Steps run in order: request injection, mark the view model ready, create the three view
     * models through their factories, and optionally reload. Then each action view model's pending
     * results are hooked to its router, and the sort order is chosen last.
     */
    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        App.getInstance().dataComponent?.transferInjectorBuilder?.build()?.inject(this)
        isViewModelReady = true
        val viewModel: SharedFilesViewModel? = ViewModelProvider(this, sharedFilesViewModelFactory)
                .get(SharedFilesViewModel::class.java)
        sharedFilesViewModel = viewModel!!
        getViewModelFromFragment(fileActionsViewModelFactory, ActionDispatcher::class.java)
        getViewModelFromFragment(workspaceActionsViewModelFactory, FileActionPresenter::class.java)
        // Reload happens only on a fresh start when the tab was already marked visible; a restored
        // fragment skips it.
        if (savedInstanceState == null && shouldLoadContent) {
            shouldLoadContent = true
            sharedFilesViewModel.reloadFiles()
        }
        fileActionsConsumer.setHost(this)
        getViewModel(ActionDispatcher::class.java).getPendingAction().observe(this,
                Observer({ result ->
                    fileActionsConsumer.dispatch(result)
                }))
        workspaceActionsConsumer.setHost(this)
        getViewModel(FileActionPresenter::class.java).getPendingAction().observe(this,
                Observer({ result ->
                    workspaceActionsConsumer.dispatch(result)
                }))
        val order: OrderBy
        if (savedInstanceState != null) {
            // Restores the value written under the same key in onSaveStateReady; a fresh start
            // reads the stored preference instead.
            val sortOrder: Serializable? = savedInstanceState.getSerializable("saved_state_order")
            order = sortOrder as OrderBy
        } else {
            order = userPrefsDataSource.fileSortOrder
        }
        contentSortingOrder = order
    }

    override fun createContentView(inflater: LayoutInflater,
                                   container: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        // The binding is kept until onDestroyViewReady clears it.
        binding = FragmentHomeSharedFilesListBinding.inflate(inflater, container, false)!!
        return binding!!.root
    }

    /**
     * Becoming visible marks content for loading. Once the view model exists, the order is re-read
     * from prefs and files reloaded. Before that, onCreateReady performs the load using
     * shouldLoadContent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            shouldLoadContent = true
        }
        if (isVisibleToUser && isViewModelReady) {
            shouldLoadContent = true
            val order: OrderBy = userPrefsDataSource.fileSortOrder
            contentSortingOrder = order
            sharedFilesViewModel.reloadFiles()
        }
    }

    /**
     * Only operation 138, one of the ids routed to ActionDispatcher in onMenuItemClick, is
     * confirmed; other ids are ignored.
     */
    override fun onPositive(operationId: Int, args: Bundle?) {
        if (operationId == 138) {
            getViewModel(ActionDispatcher::class.java).confirmActionWithExtras(operationId, args)
        }
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()
        // Drops view references so the !! uses stop being valid after the view is gone.
        binding = null
    }

    /**
     * Confirmation dialogs are hosted by childFragmentManager, the same manager the bottom sheets
     * use.
     */
    override fun showDialog(builder: ConfirmationDialog.ConfirmationDialogBuilder) {
        builder.build().showDialog(childFragmentManager)
    }

    override fun getKey(): String {
        return "SharedFilesFragment"
    }

    /**
     * Stores the current order under "saved_state_order" for onCreateReady to read back.
     */
    override fun onSaveStateReady(outState: Bundle?) {
        super.onSaveStateReady(outState)
        if (outState != null) {
            outState.putSerializable("saved_state_order", contentSortingOrder)
        }
    }
}
