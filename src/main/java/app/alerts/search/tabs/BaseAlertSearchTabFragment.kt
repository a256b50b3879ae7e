/*
 * Shows one tab of alert search results and turns search text, list paging, item taps and menu
 * choices into calls on a SearchAlertViewModel. Each time visibilityHelper runs the registered
 * callback, the tab makes itself the host's query listener and either searches for the host's
 * current text or clears the results; later text changes arrive through onQueryTextChange. The
 * view model answers through two LiveData streams: viewState fills or clears the list, and events
 * drive the loading spinner, the alert menu, sharing and archive confirmation. Subclasses only fix
 * the key, the title and the archived flag that every search and page load passes on.
 */
package app.alerts.search.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.session.prefs.UserSession
import app.view.binding.FragmentSearchLayoutBinding
import app.di.preview.BaseViewModelFactory
import app.dialog.ConfirmationDialog
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.fragment.base.visibility.VisibilityHelper.VisibleCallback
import app.model.AlertModel
import app.menu.sheet.MenuItemListener
import app.tabs.TabPage
import app.alert2.AlertsMenuConsumer as AlertsMenuActions
import app.alerts.list.AlertItemListener
import app.alerts.list.nearend.NearEndLoader.NearEndListener
import app.alerts.callbacks.SearchListener
import app.alerts.list.menu.AlertListMenuFragment
import alerts.search.SearchAlertViewModel
import alerts.search.SearchAlertViewModel.SearchViewState
import alerts.search.SearchAlertViewModel.ViewEvent
import alerts.search.adapter.SearchAlertListAdapter
import app.search.SearchQueryHost
import app.ui.common.FragmentUtils

abstract class BaseAlertSearchTabFragment(
        private val factory: BaseViewModelFactory<SearchAlertViewModel>,
        private val consumer: AlertsMenuActions,
        private val accountPrefsDataSource: UserSession
) : LifecycleGuardFragment(), TabPage, SearchQueryHost.QueryTextListener, AlertItemListener,
        NearEndListener, ConfirmationDialog.OnPositiveListener, MenuItemListener<Any> {
    /**
     * Tags the archive confirmation dialog so that onPositive acts only on answers to it.
     */
    private val requestCode = 1
    private var router: SearchListener? = null
    /**
     * Last query sent to the view model; paging in onNearEnd reuses it, so it has to follow every
     * new search.
     */
    private var searchQuery = ""
    private lateinit var searchAlertViewModel: SearchAlertViewModel
    private var _binding: FragmentSearchLayoutBinding? = null
    private val binding get() = _binding!!
    private lateinit var searchAlertsListAdapter: SearchAlertListAdapter

    abstract fun isArchivedIncluded(): Boolean

    override fun onAttach(context: Context) {
        super.onAttach(context)

        router = FragmentUtils.findHost(this, SearchListener::class.java)
                ?: throw RuntimeException("You need to implement SearchRouterListener in your " +
                        context.javaClass.name)
    }

    override fun onDetach() {
        router = null
        super.onDetach()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        searchAlertViewModel.search(newText, isArchivedIncluded())
        return true
    }

    override fun onMenuItemClick(menuId: Int, menuArgs: Bundle?, vararg entry: Any?) {
        // Only the first entry counts; a null entry, or one that is not an AlertModel, is ignored.
        entry[0] ?: return
        if (entry[0] is AlertModel) {
            val item = entry[0] as AlertModel
            dispatchMenuAction(item, menuId)
        }
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        searchAlertViewModel = getViewModelFromFragment(factory, SearchAlertViewModel::class.java)
        if (savedInstanceState != null) {
            // The restored query only feeds paging; no search runs here, because the visible
            // callback reads the host's text instead.
            savedInstanceState.getString("last_search_query")?.let { searchQuery = it }
        }
        searchAlertsListAdapter = SearchAlertListAdapter(requireContext(), this, this)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        setupList()

        visibilityHelper.addVisibleCallback(object : VisibleCallback {
            override fun run() {
                // The host keeps a single listener and setQueryListener replaces it, so the tab
                // that ran this callback last receives the typed text.
                val provider = getParentProvider().also {
                    it.setQueryListener(this@BaseAlertSearchTabFragment)
                }
                val query = provider.getQueryText()
                // An empty host query clears the results rather than sending an empty search.
                if (query.isNotEmpty()) {
                    searchQuery = query
                    searchAlertViewModel.search(query, isArchivedIncluded())
                } else {
                    searchAlertViewModel.clearSearch()
                }
            }
        })

        observeViewModel()
    }

    override fun onSaveStateReady(outState: Bundle?) {
        super.onSaveStateReady(outState)
        // outState may be null, in which case nothing is saved.
        outState?.putString("last_search_query", searchQuery)
    }

    private fun getParentProvider(): SearchQueryHost {
        return FragmentUtils.findHost(this, SearchQueryHost::class.java)
                ?: throw RuntimeException("Parent must implement SearchQueryProvider interface")
    }

    override fun onShareClicked(item: AlertModel) {
        searchAlertViewModel.showAlertMenu(item)
    }

    override fun onItemClicked(item: AlertModel) {
        router?.onAlertSelected(item.uuid)
    }

    override fun onNearEnd() {
        // Loads the next page for the stored query with the same archived flag, so the new page
        // matches the current search.
        searchAlertViewModel.loadMoreAlerts(searchQuery, isArchivedIncluded())
    }

    override fun onPositive(requestCode: Int, dialogData: Bundle?) {
        val alertId = "alert_uuid"
        // Acts only when the request code is this fragment's and the data carries an alert_uuid
        // entry; any other positive answer is ignored.
        if (requestCode == this.requestCode && dialogData != null && dialogData.containsKey(alertId)) {
            val uuid = dialogData.getString(alertId)!!
            searchAlertViewModel.archiveAlert(uuid)
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchLayoutBinding.inflate(inflater, parent, false)
        return binding.root
    }

    private fun observeViewModel() {
        searchAlertViewModel.viewState.observe(viewLifecycleOwner, Observer {
            it?.let { updateAlertsList(it) }
        })
        searchAlertViewModel.events.observe(viewLifecycleOwner, Observer {
            it?.let { handleEvent(it) }
        })
    }

    private fun updateAlertsList(searchViewState: SearchViewState) {
        // Empty clears the list; ShowAlertList hands its list to the adapter together with its
        // isAllDataLoaded flag.
        when (searchViewState) {
            is SearchViewState.Empty -> searchAlertsListAdapter.clear()
            is SearchViewState.ShowAlertList -> {
                val allDataLoaded = searchViewState.isAllDataLoaded
                searchAlertsListAdapter.setItems(searchViewState.list, allDataLoaded)
            }
        }
    }

    private fun setupList() {
        with(binding) {
            searchContentList.adapter = searchAlertsListAdapter

            // Swipe-to-refresh is turned off, so the layout only shows loading through the
            // ShowLoading and HideLoading events.
            swipeRefresh.isEnabled = false
        }
    }

    private fun dispatchMenuAction(alertModel: AlertModel, menuId: Int) {
        val alertId = alertModel.uuid
        // Each menu id maps to one view model action on the alert's uuid, and an id not listed
        // does nothing. Archiving is not done here: this calls confirmArchive, and the actual
        // archiveAlert call happens only in onPositive.
        when (menuId) {
            768 -> searchAlertViewModel.shareAlertAsHtml(alertId)
            769 -> searchAlertViewModel.shareAlertAsText(alertId)
            770 -> searchAlertViewModel.markAlertAsUnread(alertId)
            771 -> searchAlertViewModel.markAlertAsRead(alertId)
            772 -> searchAlertViewModel.confirmArchive(alertId)
            773 -> searchAlertViewModel.unarchiveAlert(alertId)
        }
    }

    private fun handleEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.ShowLoading -> {
                binding.swipeRefresh.isRefreshing = true
            }
            ViewEvent.HideLoading -> {
                binding.swipeRefresh.isRefreshing = false
            }
            is ViewEvent.ShowAlertMenu -> {
                val alertToShow = event.alertModel
                // The menu is shown in this fragment's child manager and receives the alert, the
                // user session and the view model's isArchivedReadStatusSupported flag.
                val isArchivedReadStatusSupported = searchAlertViewModel.isArchivedReadStatusSupported
                AlertListMenuFragment.newInstance(alertToShow, accountPrefsDataSource, isArchivedReadStatusSupported).also {
                    it.show(childFragmentManager, AlertListMenuFragment::class.simpleName)
                }
            }
            is ViewEvent.ShareHtml -> {
                consumer.launchComposeMail(requireActivity(), event.shareData.subject, event.shareData.body)
            }
            is ViewEvent.ShareText -> {
                consumer.shareAsText(requireActivity(), event.shareData.subject, event.shareData.body)
            }
            is ViewEvent.ConfirmArchive -> {
                // Hands over the same requestCode that onPositive later compares against.
                consumer.showArchiveConfirmation(this, requestCode, event.uuid)
            }
        }
    }
}
