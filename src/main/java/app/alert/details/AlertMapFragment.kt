/*
 * Shows the alert's location as a flag marker on a map view and forwards the fragment's lifecycle
 * calls to that view. The map loads asynchronously, while the view model, obtained through
 * getViewModelFromActivity with the details factory, pushes locations through its alert LiveData
 * when refreshAlert runs. The map callback and the observer both call drawAlertMarker with the
 * stored model, so whichever of the two arrives second draws the marker. The toolbar title becomes
 * the location's city, and the home button triggers back navigation.
 */
package app.alert.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.model.AlertLocationModel
import app.ui.fragment.base.LifecycleGuardFragment
import app.view.binding.FragmentMapBinding
import com.garrito.kiteworks.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class AlertMapFragment(
    private val viewModelFactory: AlertDetailsViewModelFactory
) : LifecycleGuardFragment(),
    OnMapReadyCallback {

    private lateinit var viewModel: AlertDetailsViewModel
    private var binding: FragmentMapBinding? = null
    private var googleMap: GoogleMap? = null

    /**
     * The last location received. It is kept so that onMapReady can draw it when the LiveData
     * delivered it before the map was ready.
     */
    private var alertModel: AlertLocationModel? = null

    /**
     * The !! means this may only be called after createContentView has set binding.
     */
    private fun getBinding(): FragmentMapBinding = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        // The map view needs onCreate with the saved state before getMapAsync. The hooks below
        // forward resume, pause, low memory and destroy to it.
        binding!!.map.onCreate(savedInstanceState)
        binding!!.map.getMapAsync(this)
        return getBinding().root;
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        // viewModel is lateinit, and observeViewModel reads it, so it needs to be assigned first.
        viewModel = getViewModelFromActivity(viewModelFactory, AlertDetailsViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        drawAlertMarker(alertModel)
    }

    /**
     * Draws nothing when the model is null or the map is not ready yet. The camera moves to the
     * marker at a fixed zoom of 13.
     */
    private fun drawAlertMarker(alert: AlertLocationModel?) {
        alert?.let { model ->
            val currentLatLng = LatLng(model.latitude, model.longitude)
            googleMap?.let {
                val marker = MarkerOptions()
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_ciso_dashboard))
                marker.position(currentLatLng)
                it.addMarker(marker)
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13f))
            }
        }
    }

    /**
     * With the default null title, orEmpty gives a blank title. It is first called with no title
     * at view setup, then again with the city on each update.
     */
    private fun setupToolbar(title: String? = null) {
        val activity = requireActivity() as AppCompatActivity
        val toolbar = getBinding().toolbar.toolbar
        toolbar.title = title.orEmpty()
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getAlertLiveData().observe(viewLifecycleOwner, Observer {
            setupToolbar(it.city)
            alertModel = it
            drawAlertMarker(alertModel)
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getBinding().map.onLowMemory()
    }

    override fun onResumeReady() {
        super.onResumeReady()
        getBinding().map.onResume()
    }

    override fun onPauseReady() {
        // The ?. calls mean pause and destroy do not throw when binding is null, unlike getBinding
        // in onResumeReady and onLowMemory.
        binding?.map?.onPause()
        super.onPauseReady()
    }

    override fun onDestroyView() {
        binding?.map?.onDestroy()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
            }
        }
        // The home item triggers back navigation and still falls through to super's result.
        return super.onOptionsItemSelected(item)
    }
}
