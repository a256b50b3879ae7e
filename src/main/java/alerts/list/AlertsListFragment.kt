/*
 * Shows a scrolling list of alerts backed by a view model, rendering its state snapshots and
 * reacting to its one-off actions. Setup runs in two stages. onCreateReady injects dependencies,
 * obtains the view model and adapter, and subscribes to the state and action streams. onViewReady
 * then wires the toolbar, list and pull-to-refresh once views exist. Input from rows, the options
 * menu, bottom-sheet menus and the archive confirmation becomes view model calls, and the last
 * rendered state is kept so each render step skips unchanged parts.
 */
package alerts.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ResourceIds
import app.session.prefs.UserSession
import app.analytics2.AnalyticsTracker
import app.analytics.headers.ServerName
import app.dialog.ConfirmationDialog
import app.ui.fragment.base.LifecycleGuardFragment
import app.alert2.AlertsMenuConsumer
import app.alerts.list.AlertItemListener
import app.alerts.list.nearend.NearEndLoader
import app.alerts.details.options.AlertDetailsOptionsDialog
import app.alerts.list.adapter.AlertListAdapter
import app.alerts.filter.menu.AlertFilterFragment
import app.alerts.list.menu.AlertListMenuFragment
import app.alerts.callbacks.AlertActionListener
import app.menu.sheet.MenuItemListener
import app.model.AlertModel
import app.ui.common.FragmentUtils
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.customui.views.CustomSwipeRefreshLayout
import javax.inject.Inject

class AlertsListFragment :
    LifecycleGuardFragment(),
    AlertItemListener,
    NearEndLoader.NearEndListener,
    ConfirmationDialog.OnPositiveListener,
    MenuItemListener<Any>
{

    companion object {
        /**
         * The fragment is always created with an empty argument bundle, so its arguments are never
         * null.
         */
        fun newInstance() = AlertsListFragment().apply {
            arguments = bundleOf()
        }
    }

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var alertsViewModelFactory: AlertsViewModelFactory

    @Inject
    lateinit var accountPrefsDataSource: UserSession

    @Inject
    lateinit var alertsMenuConsumer: AlertsMenuConsumer

    @Inject
    lateinit var analyticsSourceProvider: ServerName

    private lateinit var alertListViewModel: AlertsViewModel
    private lateinit var alertsListAdapter: AlertListAdapter

    /**
     * Passed along with the archive confirmation and checked again in onPositive, so only that
     * dialog's positive answer archives an alert.
     */
    private val menuRequestCode = 1

    private var contentRouter: AlertActionListener? = null
    /**
     * Last snapshot passed to renderState. It is null until the first state arrives, and while
     * null every comparison against it counts as a change and no options menu is inflated.
     */
    private var currentState: AlertsViewModel.AlertsViewState? = null

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewReady(view, savedInstanceState)
        // The analytics source name and the list-open event are registered as a visibility
        // callback of the base class rather than sent directly here.
        visibilityHelper.addVisibleCallback {
            analyticsSourceProvider.value = "ciso_alerts"
            analyticsService.trackListView("ciso_list_open")
        }
        // Enables onCreateOptionsMenu, whose content depends on currentState and is rebuilt
        // through updateMenu.
        setHasOptionsMenu(true)
        setupToolbar()
        setupAlertsList()
        setupRefresh()
    }

    /**
     * Handles one-off actions from the action stream, as opposed to renderState, which handles
     * persistent snapshots. ShowRefreshing only turns the spinner on; applyListState turns it off.
     */
    private fun handleEvent(event: AlertsViewModel.AlertsAction) {
        when (event) {
            AlertsViewModel.AlertsAction.ShowLoading -> {
                onMenuSelected(null)
            }
            AlertsViewModel.AlertsAction.HideLoading -> {
                onMenuDismissed()
            }
            AlertsViewModel.AlertsAction.ShowRefreshing -> {
                requireView().findViewById<CustomSwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).run {
                    isRefreshing = true
                }
            }
            is AlertsViewModel.AlertsAction.ShowAlertMenu -> {
                // Before any state has been rendered, the archived/read option defaults to false.
                AlertListMenuFragment.newInstance(
                    alertModel = event.alertModel,
                    accountPrefsDataSource = accountPrefsDataSource,
                    isArchivedReadStatusSupported = currentState?.isArchivedReadStatusSupported ?: false
                ).show(childFragmentManager, AlertDetailsOptionsDialog::class.simpleName)
            }
            is AlertsViewModel.AlertsAction.ShowStatus -> {
                AlertFilterFragment.newInstance(actionId = event.statusCode)
                    .show(childFragmentManager, AlertFilterFragment::class.simpleName)
            }
            is AlertsViewModel.AlertsAction.ConfirmArchive -> {
                // Archiving takes two steps: the dialog's positive answer comes back through
                // onPositive with menuRequestCode and the uuid, and only then is markAsArchived
                // called.
                alertsMenuConsumer.showArchiveConfirmation(
                    this,
                    menuRequestCode,
                    event.uuid
                )
            }
            is AlertsViewModel.AlertsAction.ShareTextResult -> {
                alertsMenuConsumer.shareAsText(
                    requireActivity(),
                    body = event.shareData.body,
                    subject = event.shareData.subject
                )
            }
            is AlertsViewModel.AlertsAction.ShareHtmlResult -> {
                alertsMenuConsumer.launchComposeMail(
                    requireActivity(),
                    body = event.shareData.body,
                    subject = event.shareData.subject
                )
            }
        }
    }

    // action ids of the alert item menu
    private fun AlertModel.performAlertAction(action: Int) {
        // Maps a menu action id to a view model call on this alert's uuid. For example, 772 goes
        // through confirmArchive instead of archiving directly. Ids not listed are ignored.
        when (action){
            768 -> {
                alertListViewModel.shareAlertAsHtml(this.uuid)
            }
            769 -> {
                alertListViewModel.shareAlertAsText(this.uuid)
            }
            770 -> {
                alertListViewModel.markAsUnread(this.uuid)
            }
            771 -> {
                alertListViewModel.markAsRead(this.uuid)
            }
            772 -> {
                alertListViewModel.confirmArchive(this.uuid)
            }
            773 -> {
                alertListViewModel.markAsUnarchived(this.uuid)
            }
        }
    }

    private fun changeListStatus(action: Int) {
        alertListViewModel.changeStatus(action)
    }

    /**
     * The identity check (===) re-renders only when a new ListViewState object arrives, even if
     * its content equals the previous one.
     */
    private fun applyListState(listState: AlertsViewModel.ListViewState) {
        if (listState === currentState?.listState) return

        // State 0 submits the list and stops the refresh spinner, state 1 submits the list without
        // touching the spinner, and state 2 stops the spinner and shows the general error in the
        // adapter. Any other value changes nothing.
        when (listState.state) {
            0 -> {
                if (listState.isFilterAction) {
                    // For a filter change, the adapter is also told that all data changed once the
                    // submit callback runs, so every row is rebound and not only the diffed ones.
                    alertsListAdapter.submitItemsThen(
                        listState.list,
                        listState.isAllDataLoaded
                    ) {
                        alertsListAdapter.notifyDataSetChanged()
                    }
                }
                else {
                    alertsListAdapter.submitItems(
                        listState.list,
                        listState.isAllDataLoaded
                    )
                }
                requireView().findViewById<CustomSwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).run {
                    if (this.isRefreshing) {
                        this.isRefreshing = false
                    }
                }
            }
            1 -> {
                alertsListAdapter.submitItems(
                    listState.list,
                    listState.isAllDataLoaded
                )
            }
            2 -> {
                requireView().findViewById<CustomSwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).run {
                    if (this.isRefreshing) {
                        this.isRefreshing = false
                    }
                }

                alertsListAdapter.showError(
                    getString(R.string.error_general_error_title),
                    getString(R.string.error_general_error_hint)
                )
            }
        }
    }

    private fun handleErrorEvent(shareState: AlertsViewModel.ShareAlertState) {
        if (shareState == currentState?.shareAlertState) return

        // a changed share state always ends in a NullPointerException
        shareState.state
        throw NullPointerException()
    }

    /**
     * Invalidating the options menu makes onCreateOptionsMenu run again. With no prior state,
     * false == null is false, so the first state always invalidates the menu.
     */
    private fun updateMenu(isArchivedReadStatusSupported: Boolean) {
        if (isArchivedReadStatusSupported == currentState?.isArchivedReadStatusSupported) {
            return
        }
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The order matters: each step compares against currentState, which holds the previous
     * snapshot until the last line. Assigning it first would make every step see its own input and
     * skip. A null list or share state leaves that part untouched.
     */
    private fun renderState(updatedState: AlertsViewModel.AlertsViewState) {
        updatedState.listState?.apply { applyListState(this) }
        updatedState.shareAlertState?.apply { handleErrorEvent(this) }
        updateMenu(updatedState.isArchivedReadStatusSupported)
        currentState = updatedState
    }

    private fun setupAlertsList() {
        requireView().findViewById<RecyclerView>(ResourceIds.alerts_list).run {
            adapter = alertsListAdapter
        }
    }

    private fun setupRefresh() {
        requireView().findViewById<CustomSwipeRefreshLayout>(ResourceIds.swipe_refresh_layout).run {
            setOnRefreshListener {
                // Pulling to refresh reloads the list with the currently selected status through
                // applyCurrentStatus.
                getViewModel(AlertsViewModel::class.java).applyCurrentStatus()
            }
        }
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).run {
            // The toolbar is found in the activity layout, not the fragment view. It becomes the
            // support action bar, with the up arrow hidden.
            findViewById<Toolbar>(ResourceIds.toolbar).run {
                title = getString(R.string.alerts_screen_list_title)
                setSupportActionBar(this)
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    override fun onItemClicked(item: AlertModel) {
        // Opening an alert is left to the host. While the fragment is detached the router is null
        // and the click does nothing.
        contentRouter?.onAlertSelected(item.uuid)
    }

    override fun onShareClicked(item: AlertModel) {
        // Opening the item menu goes through the view model, which answers with a ShowAlertMenu
        // action.
        alertListViewModel.showAlertMenu(item.uuid)
    }

    override fun onNearEnd() {
        // Called by the adapter's near-end loading to fetch the next page of alerts.
        getViewModel(AlertsViewModel::class.java).loadMoreAlerts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with a RuntimeException when no host implements AlertActionListener.
        contentRouter = FragmentUtils.findHost(this, AlertActionListener::class.java)
            ?: throw RuntimeException("You need to implement ContentRouterListener in your " + context.javaClass.name)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Filter and search menu items exist only when the last state supports archived/read
        // status.
        if (currentState?.isArchivedReadStatusSupported == true){
            inflater.inflate(R.menu.menu_alert_list, menu)
        }
    }

    override fun onDetach() {
        // Cleared so the host is not referenced after detaching.
        contentRouter = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The view model answers with a ShowStatus action, which opens AlertFilterFragment.
            R.id.action_filter -> {
                alertListViewModel.showCurrentStatus()
                return true
            }
            R.id.action_search -> {
                contentRouter?.onSearchSelected()
                return true
            }
        }
        // Returning false lets other handlers process items not handled here.
        return false
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        // The base class hook runs before injection. The view model and adapter are then built
        // here and used by the later view setup.
        super.onCreateReady(savedInstanceState)
        // Injection must happen before the factory is read below. If dataComponent or
        // alertItemInjector is null, nothing is injected and the lateinit read throws.
        App.getInstance().dataComponent?.alertItemInjector?.inject(this)

        // The adapter receives this fragment for both listener parameters.
        alertListViewModel = getViewModelFromFragment(alertsViewModelFactory, AlertsViewModel::class.java)
        alertsListAdapter = AlertListAdapter(requireContext(), this, this)

        // Both observers are bound to the fragment lifecycle, and null emissions are ignored.
        alertListViewModel.getViewState().observe(this) { viewState ->
            viewState?.apply { renderState(this) }
        }
        alertListViewModel.getActions().observe(this) { action ->
            action?.apply { handleEvent(this) }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_alerts_list, container, false)
    }

    override fun onPositive(requestCode: Int, bundle: Bundle?) {
        bundle?.run {
            // Archiving happens only when the bundle is present, the request code matches and the
            // uuid key exists. Otherwise nothing happens.
            if (requestCode == menuRequestCode) {
                if (!containsKey(AlertsMenuConsumer.ALERT_UUID)) return
                val uuid = getString(AlertsMenuConsumer.ALERT_UUID)!!
                alertListViewModel.markAsArchived(uuid)
            }
        }
    }

    override fun onMenuItemClick(actionId: Int, extras: Bundle?, vararg entry: Any?) {
        if (entry[0] == null) return
        // The first entry decides the path: an AlertModel runs an alert action, a filter checked
        // action uses actionId as the new list status, and any other type is ignored.
        val args = entry[0]
        if (args is AlertModel) {
            args.performAlertAction(actionId)
        }
        else if (args is AlertFilterFragment.AlertFilterCheckedAction) {
            changeListStatus(actionId)
        }
    }

    override fun onResumeReady() {
        super.onResumeReady()
        // The list is reloaded every time the fragment resumes, not only the first time.
        alertListViewModel.refreshAlerts()
    }
}
