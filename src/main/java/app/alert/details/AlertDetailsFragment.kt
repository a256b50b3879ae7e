/*
 * Shows one alert's details: message, creation time, user IP, city and country, the attached files
 * list and a map marker at the alert's coordinates. A view model built in onCreateReady drives the
 * screen through three LiveData streams. View state switches between the loading and loaded
 * layouts and toggles the options action. One-shot effects open dialogs, the archive confirmation,
 * mail compose or a share chooser. A location stream places the map marker. The MapView is created
 * in createContentView and must receive each lifecycle callback; since the map and the location
 * arrive independently, whichever comes second draws the marker.
 */
package app.alert.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alert2.AlertsMenuConsumer
import app.alerts.details.options.AlertDetailsOptionsDialog
import app.alerts.files.list.AlertFilesAdapter
import app.alerts.files.share.AlertFilesDialog
import app.dialog.ConfirmationDialog
import app.menu.sheet.MenuItemListener
import app.model.AlertLocationModel
import app.model.AlertModel
import app.session.prefs.UserSession
import app.ui.fragment.base.LifecycleGuardFragment
import app.view.binding.FragmentAlertDetailsBinding
import com.garrito.kiteworks.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Dependencies come through the constructor, so this fragment must be built by
 * AlertsFragmentFactory; default fragment instantiation needs a no-argument constructor.
 */
class AlertDetailsFragment(private val accountPrefsDataSource: UserSession,
    private val detailsAlertViewModelFactory: AlertDetailsViewModelFactory,
    private val alertsMenuConsumer: AlertsMenuConsumer
) : LifecycleGuardFragment(), MenuItemListener<AlertModel>, ConfirmationDialog.OnPositiveListener,
    OnMapReadyCallback {
    /**
     * Assigned in onCreateReady; the observers, menu handlers and dialog callbacks all call into
     * it, so none of them may run before that.
     */
    private lateinit var detailsViewModel: AlertDetailsViewModel

    private lateinit var alertFilesListAdapter: AlertFilesAdapter
    /**
     * Request code given to the archive confirmation dialog; onPositive only acts when the dialog
     * reports this same value back.
     */
    private val alertsLoaderId: Int = 1
    /**
     * Latest location from the view model, kept so that onMapReady can still draw it if the map
     * becomes ready after the data arrived.
     */
    private var location: AlertLocationModel? = null
    /**
     * Becomes true once a fully loaded alert is shown; onCreateOptionsMenu reads it to show the
     * send action.
     */
    private var canShare = false
    /**
     * Mirrors the view state's archived-read flag and controls whether the options action is
     * visible.
     */
    private var hasOptions = false
    /**
     * Null until getMapAsync calls onMapReady; showLocationOnMap draws nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Set in createContentView and cleared in onDestroyViewReady; bindingDetailsAlert throws
     * NullPointerException if read outside that window.
     */
    private var binding: FragmentAlertDetailsBinding? = null
    val bindingDetailsAlert: FragmentAlertDetailsBinding
        get() = binding!!

    /**
     * A MapView does not follow the lifecycle by itself, so its host forwards low memory, resume,
     * pause and destroy calls to it.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        bindingDetailsAlert.map.onLowMemory()
    }

    override fun onDestroyViewReady() {
        super.onDestroyViewReady()
        // The map is reached through the binding, so it is destroyed before the binding is
        // cleared.
        bindingDetailsAlert.map.onDestroy()
        this.binding = null
    }

    override fun onResumeReady() {
        super.onResumeReady()
        bindingDetailsAlert.map.onResume()
    }

    override fun onPauseReady() {
        // The map pauses before the superclass, the reverse of onResumeReady where it resumes
        // after the superclass.
        bindingDetailsAlert.map.onPause()
        super.onPauseReady()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setupFilesList()
        setupToolbar()
        // Observation starts last because showAlert calls setItems on the adapter, which must
        // already exist when the first state is delivered.
        observeViewModel()
    }

    private fun setupFilesList() {
        this.alertFilesListAdapter = AlertFilesAdapter()
        bindingDetailsAlert.recyclerView.adapter = alertFilesListAdapter
    }

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        val toolbar = bindingDetailsAlert.includeToolbar.toolbar
        // An empty title keeps the activity label off the toolbar.
        toolbar.title = ""
        activity.setSupportActionBar(toolbar)
        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Options and send only ask the view model; the dialogs they lead to arrive later as effects
     * in handleEvent. The superclass result is returned for every item, including the ones handled
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
            }
            R.id.alert_options -> {
                detailsViewModel.editAlert()
            }
            R.id.alert_send -> {
                detailsViewModel.shareAlert()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs again after each invalidateOptionsMenu, so action visibility follows canShare and
     * hasOptions at that moment; both start false, so the actions stay hidden until view state or
     * showAlert sets them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alert_details, menu)
        val shareAction = menu.findItem(R.id.alert_send)
        shareAction.isVisible = canShare
        val optionsAction = menu.findItem(R.id.alert_options)
        optionsAction.isVisible = hasOptions
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun observeViewModel() {
        detailsViewModel.getViewStateLiveData().observe(viewLifecycleOwner,
            object : Observer<AlertDetailsViewModel.ViewState> {
                override fun onChanged(viewState: AlertDetailsViewModel.ViewState) {
                    // The menu is rebuilt only when the flag actually changes, not on every state
                    // emission.
                    if (hasOptions != viewState.isArchivedReadStateSupported) {
                        hasOptions = viewState.isArchivedReadStateSupported
                        requireActivity().invalidateOptionsMenu()
                    }
                    // 0 = still loading, 1 = fully loaded
                    when (viewState.state) {
                        0 -> showLoading(viewState.alertModel)
                        1 -> showAlert(viewState.alertModel)
                        else -> {}
                    }
                }
            })
        detailsViewModel.getEffectLiveData().observe(viewLifecycleOwner, object : Observer<AlertDetailsViewModel.Effect?> {
            override fun onChanged(effect: AlertDetailsViewModel.Effect?) {
                // Null effects are ignored.
                effect?.let { handleEvent(it) }
            }
        })

        detailsViewModel.getAlertLiveData().observe(viewLifecycleOwner, object : Observer<AlertLocationModel?> {
            override fun onChanged(alertLocationModel: AlertLocationModel?) {
                // Stored first so that a later onMapReady can draw the same location.
                this@AlertDetailsFragment.location = alertLocationModel
                showLocationOnMap(location)
            }
        })
    }

    /**
     * Covers the case where location data came before the map; if no location is stored yet,
     * nothing is drawn and the location observer draws it later.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        showLocationOnMap(location)
    }

    /**
     * Maps each effect type to exactly one UI action; an effect of any type not tested here does
     * nothing. The archive request goes through a confirmation dialog whose answer comes back
     * through onPositive.
     */
    private fun handleEvent(effect: AlertDetailsViewModel.Effect) {
        if (effect is AlertDetailsViewModel.Effect.ShareAlertEffect) {
            AlertFilesDialog.newInstance(effect.alertModel, accountPrefsDataSource)
                .show(childFragmentManager, AlertFilesDialog::class.simpleName)
        } else if (effect is AlertDetailsViewModel.Effect.ViewAlertEffect) {
            AlertDetailsOptionsDialog.newInstance(effect.alertModel, accountPrefsDataSource)
                .show(childFragmentManager, AlertDetailsOptionsDialog::class.simpleName)
        } else if (effect is AlertDetailsViewModel.Effect.AlertUuidEffect) {
            // Passing this fragment as the dialog host and alertsLoaderId as the request code is
            // what lets onPositive recognise the answer.
            alertsMenuConsumer.showArchiveConfirmation(this, alertsLoaderId, effect.uuid)
        } else if (effect is AlertDetailsViewModel.Effect.NoAlertEffect) {
            showGenericError()
        } else if (effect is AlertDetailsViewModel.Effect.AlertMissingEffect) {
            this.onMenuDismissed()
        } else if (effect is AlertDetailsViewModel.Effect.ShareSendEffect) {
            val activity = requireActivity()
            // The share data supplies both the mail subject and the body.
            alertsMenuConsumer.launchComposeMail(activity, effect.shareData.subject, effect.shareData.body)
        } else if (effect is AlertDetailsViewModel.Effect.ShareAppEffect) {
            val activity = requireActivity()
            alertsMenuConsumer.shareAsText(activity, effect.shareData.subject, effect.shareData.body)
        }
    }

    /**
     * Only the first entry's uuid is used, so an empty entry array throws at entry[0]. Menu ids
     * outside the six constants are ignored.
     */
    override fun onMenuItemClick(menuId: Int, data: Bundle?, vararg entry: AlertModel) {
        val uuid = entry[0].uuid
        when (menuId) {
            MENU_ITEM_VIEW -> detailsViewModel.openAlert(uuid)
            MENU_ITEM_SHARE_AS_TEXT -> detailsViewModel.shareAlertText(uuid)
            MENU_ITEM_SHARE_AS_HTML -> detailsViewModel.shareAlertHtml(uuid)
            MENU_ITEM_MARK_UNREAD -> detailsViewModel.markAlertUnread(uuid)
            MENU_ITEM_MARK_READ -> detailsViewModel.markAlertRead(uuid)
            MENU_ITEM_STOP_ARCHIVE -> detailsViewModel.unarchiveAlert(uuid)
        }
    }

    /**
     * Loaded state: besides the text fields it hides the progress, shows the file list and the
     * divider, and enables the send action.
     */
    private fun showAlert(alert: AlertModel) {
        val binding = bindingDetailsAlert
        binding.textViewAlertMessage.text = alert.message
        binding.textViewAlertDate.text = alert.createdTime

        bindLocation(alert)

        binding.recyclerView.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.bottomDivider.visibility = View.VISIBLE
        bindIp(alert)

        val listOfFiles = alert.listOfFiles
        // A null file list leaves the adapter's earlier items in place.
        if (listOfFiles != null) {
            alertFilesListAdapter.setItems(listOfFiles)
        }
        canShare = true
        // Causes onCreateOptionsMenu to run again so that the send action appears.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Loading state fills the same text fields but only shows the progress indicator; the list and
     * divider keep their current visibility.
     */
    private fun showLoading(alert: AlertModel) {
        val binding = bindingDetailsAlert
        binding.textViewAlertMessage.text = alert.message
        binding.textViewAlertDate.text = alert.createdTime

        bindIp(alert)
        bindLocation(alert)

        binding.progress.visibility = View.VISIBLE
    }

    /**
     * With no location, the location group is hidden and the unknown-location stub is shown only
     * while isAllDataLoading is true; otherwise the stub keeps its previous visibility. With a
     * location, refreshAlert is called on every bind, the text becomes city and country, and the
     * stub is hidden.
     */
    private fun bindLocation(alert: AlertModel) {
        val location = alert.location
        if (location == null) {
            val binding = bindingDetailsAlert
            binding.locationGroup.visibility = View.GONE
            if (alert.isAllDataLoading) {
                binding.textViewUnknownLocationStub.visibility = View.VISIBLE
            }
        } else {
            detailsViewModel.refreshAlert()
            val binding = bindingDetailsAlert
            binding.location.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        detailsViewModel.closeScreen()
                    }
                })

            // The string resource receives city and then country as its two format arguments.
            binding.location.text = getString(R.string.alerts_screen_alert_location, location.city, location.country)

            binding.locationGroup.visibility = View.VISIBLE
            binding.textViewUnknownLocationStub.visibility = View.GONE
        }
    }

    /**
     * Draws only when both a location and a ready map exist. The camera centres on the point at
     * IC_MAP_ZOOM, and a tap anywhere on the map calls closeScreen on the view model.
     */
    private fun showLocationOnMap(location: AlertLocationModel?) {
        if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)
            val map = googleMap
            if (map != null) {
                val markerOptions = MarkerOptions()
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_ciso_dashboard)
                )
                markerOptions.position(latLng)
                map.addMarker(markerOptions)
                val update = CameraUpdateFactory.newLatLngZoom(latLng, IC_MAP_ZOOM)
                map.moveCamera(update)
                map.setOnMapClickListener(object : OnMapClickListener {
                    override fun onMapClick(point: LatLng) {
                        detailsViewModel.closeScreen()
                    }
                })
            }
        }
    }

    private fun bindIp(alert: AlertModel) {
        // A null IP and an empty IP both hide the IP row.
        if (alert.userIp == null || alert.userIp!!.isEmpty()) {
            bindingDetailsAlert.textViewAlertIp.visibility = View.GONE
        } else {
            // The IP is inserted into a formatted string resource, not shown raw.
            bindingDetailsAlert.textViewAlertIp.text = getString(R.string.alerts_screen_user_ip, alert.userIp)
            bindingDetailsAlert.textViewAlertIp.visibility = View.VISIBLE
        }
    }

    /**
     * The MapView gets onCreate with the saved state right after inflation, then getMapAsync
     * registers this fragment to receive onMapReady.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAlertDetailsBinding.inflate(inflater, container, false)
        val mapView = bindingDetailsAlert.map
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        return bindingDetailsAlert.root
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // Built with the injected factory through getViewModelFromActivity; the cast narrows the
        // returned type.
        detailsViewModel = getViewModelFromActivity(detailsAlertViewModelFactory,
            AlertDetailsViewModel::class.java) as AlertDetailsViewModel
        // Without this call, Android calls neither onCreateOptionsMenu nor onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Archives only when the answer carries alertsLoaderId and an alert_uuid argument, the key
     * that AlertsMenuConsumer puts into the dialog args; other request codes or missing args are
     * ignored.
     */
    override fun onPositive(loaderId: Int, args: Bundle?) {
        if (loaderId == alertsLoaderId) {
            if (args != null && args.containsKey("alert_uuid")) {
                val uuid = args.getString("alert_uuid")!!
                detailsViewModel.archiveAlert(uuid)
            }
        }
    }

    companion object {
        /**
         * Camera zoom used when centring on the alert location.
         */
        private const val IC_MAP_ZOOM = 11.0f
        /**
         * Menu-sheet item ids compared against menuId in onMenuItemClick.
         */
        private const val MENU_ITEM_VIEW = 772
        private const val MENU_ITEM_STOP_ARCHIVE = 773
        private const val MENU_ITEM_SHARE_AS_HTML = 768
        private const val MENU_ITEM_SHARE_AS_TEXT = 769
        private const val MENU_ITEM_MARK_UNREAD = 770
        private const val MENU_ITEM_MARK_READ = 771
    }
}
