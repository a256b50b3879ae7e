/*
 * Turns route names into navigation for the alerts host fragment. "search" and "content" swap a
 * child fragment in the container through the inherited replaceFragment, using the route name as
 * the tag. "details" starts DetailsAlertActivity for the alert UUID taken from args. Any other
 * route does nothing.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.router

import android.os.Bundle
import androidx.annotation.IdRes
import app.alert2.AlertsHostFragment
import app.alerts.search.tabs.AlertSearchHostFragment
import alerts.list.AlertsListFragment
import com.garrito.kiteworks.presentation.cleanPresentation.base.navigation.MVVMRouter
import com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity

class AlertsRouter(val alertsHostFragment: AlertsHostFragment, @IdRes containerId: Int) :
    MVVMRouter(alertsHostFragment, alertsHostFragment.childFragmentManager, containerId) {
    override fun present(route: String, args: Bundle?) {
        when (route) {
            "search" -> {
                val fragment = AlertSearchHostFragment.createInstance()
                replaceFragment(fragment, "search")
            }
            "content" -> {
                val fragment = AlertsListFragment.newInstance()
                replaceFragment(fragment, "content")
            }
            "details" -> {
                // Needs args holding a non-null "alert_uuid"; without args, without the key, or
                // with a null value, nothing happens.
                args?.let {
                    if (it.containsKey("alert_uuid")) {
                        args.getString("alert_uuid")?.let {
                            val intent = DetailsAlertActivity.createIntent(
                                alertsHostFragment.requireContext(),
                                it
                            )
                            // Started from the host fragment, so the details open as a separate
                            // activity on top, not as a child fragment in the container.
                            alertsHostFragment.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

}
