/*
 * Shows the details of one alert, chosen by a UUID in the launching intent. The UUID goes into the
 * injection module, so the view model factory and the fragment factory are built for that one
 * alert. onCreate injects, installs the fragment factory, calls super, sets the layout, wires the
 * view model and adds the details fragment, in that order. When the view model emits a close
 * event, the map fragment replaces the details fragment on the back stack, so Back returns to the
 * details.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import app.alert.details.AlertDetailsFragment
import app.alert.details.AlertMapFragment as AlertDetailsMapFragment
import app.alert.details.AlertDetailsViewModel
import app.alert.details.AlertDetailsViewModelFactory
import app.alert.details.AlertsFragmentFactory
import app.di.alert.AlertShareFactory
import javax.inject.Inject

class DetailsAlertActivity : AuthorizedActivity() {

    @Inject lateinit var detailsAlertViewModelFactory: AlertDetailsViewModelFactory
    @Inject lateinit var detailsAlertFragmentFactory: AlertsFragmentFactory

    lateinit var detailsViewModel: AlertDetailsViewModel

    companion object {
        private const val ALERT_UUID = "alert_uuid"

        fun createIntent(context: Context, alertUuid: String): Intent =
            Intent(context, DetailsAlertActivity::class.java).apply { putExtra(ALERT_UUID, alertUuid) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Throws if the activity is started without this extra, so launch it through createIntent,
        // which always puts it.
        val alertUuid = intent.extras?.getString(ALERT_UUID)!!

        // Injection runs only when every step of this safe-call chain is non-null; the injected
        // fields are read right below, so they must be set by this point.
        App.getInstance().getDataComponent()
            ?.alertComponent
            ?.setModule(AlertShareFactory(alertUuid))
            ?.build()?.inject(this)

        // Must come before super.onCreate, which restores saved fragments; they are recreated
        // through this factory, so it has to be installed first.
        supportFragmentManager.fragmentFactory = detailsAlertFragmentFactory
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_alert_details)

        setupViewModel()
        // Gets the saved state so a recreated activity does not add a second details fragment on
        // top of the restored one.
        showDetailsFragment(savedInstanceState)

    }

    fun setupViewModel() {
        detailsViewModel = createViewModel(detailsAlertViewModelFactory, AlertDetailsViewModel::class.java) as AlertDetailsViewModel
        // Observed with the activity as lifecycle owner, so events reach it only while it is
        // active.
        detailsViewModel.getEventLiveData().observe(this, Observer {
            when (it) {
                is AlertDetailsViewModel.ViewEvent.CloseEvent -> showMapFragment()
            }
        })
    }

    /**
     * addToBackStack lets Back pop the map and show the restored details fragment again.
     */
    fun showMapFragment() {
        val fragment = detailsAlertFragmentFactory.instantiate(AlertDetailsMapFragment::class.java.classLoader!!, AlertDetailsMapFragment::class.java.name)
        sessionManager.trackDetailedView("ciso_detailed_map_open")
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun showDetailsFragment(savedInstanceState: Bundle?) {
        // Only on a fresh start; after recreation the fragment manager has already restored the
        // fragment.
        if (savedInstanceState == null) {
            val fragment = detailsAlertFragmentFactory.instantiate(AlertDetailsFragment::class.java.classLoader!!, AlertDetailsFragment::class.java.name)
            sessionManager.trackDetailedView("ciso_detailed_open")
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

}
