/*
 * Hosts the alerts screens in one container and switches between the content, search and details
 * destinations through an AlertsRouter. Selecting an alert, whether from a listener callback or a
 * deep link, passes its uuid under "alert_uuid" to the details destination. A deep link that
 * arrives before the fragment is added is kept in its arguments and used once the activity is
 * created. Back presses are handed to the router.
 */
package app.alert2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.alerts.callbacks.AlertActionListener
import app.model.AlertDeepLinkWrapper
import app.ui.fragment.base.LifecycleGuardFragment
import app.ui.fragment.base.state.ParcelableState
import app.ui.navigation.BackHandler
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.router.AlertsRouter

class AlertsHostFragment : LifecycleGuardFragment(), BackHandler, AlertActionListener {

    private lateinit var alertsRouter: AlertsRouter

    override fun isBlocking(): Boolean {
        return false
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_alerts_host, null)
    }

    override fun onCreateReady(savedInstanceState: Bundle?) {
        super.onCreateReady(savedInstanceState)
        App.getInstance().dataComponent?.contactsComponent?.inject(this)

        // A new router is made on every create, but navigation to the content destination happens
        // only when savedInstanceState is null.
        alertsRouter = AlertsRouter(this, R.id.coordinatorLayout)

        if (savedInstanceState == null) {
            alertsRouter.navigate("content")
        }
    }

    override fun onActivityCreatedReady(savedInstanceState: Bundle?) {
        super.onActivityCreatedReady(savedInstanceState)
        // This is where a deep link stored in the arguments, by newInstanceWithDeepLink or by an
        // early handleDeepLink call, is finally handled.
        consumePendingDeepLink()
    }

    override fun onSearchSelected() {
        alertsRouter.navigate("search")
    }

    override fun onAlertSelected(uuid: String) {
        val args = bundleOf(
            "alert_uuid" to uuid
        )
        alertsRouter.navigateWithArgs("details", args)
    }

    /**
     * Returns whether the router consumed the back press; false leaves it to the caller.
     */
    override fun canHandleBack(): Boolean {
        return alertsRouter.onBackPressed()
    }

    fun handleDeepLink(deepLinkModel: ParcelableState<AlertDeepLinkWrapper>) {
        // Once the fragment is added, the link is handled at once; a wrapper with a null value is
        // dropped.
        if (isAdded) {
            val wrapper = deepLinkModel.value
            if (wrapper != null) {
                onAlertSelected(wrapper.uuid)
            }
        } else {
            // Not attached yet: keep the deep link until the activity is created
            arguments?.putParcelable("arg_deep_link", deepLinkModel)
        }
    }

    fun consumePendingDeepLink() {
        val deepLink = arguments?.getParcelable<ParcelableState<AlertDeepLinkWrapper>>("arg_deep_link")
        deepLink?.let{
            // The link is removed from the arguments before it is handled, so each link is used
            // only once even if this method runs again.
            arguments?.remove("arg_deep_link")
            handleDeepLink(deepLink)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AlertsHostFragment {
            return AlertsHostFragment().apply {
                // An empty bundle is set so that handleDeepLink can later store a pending link;
                // with null arguments the putParcelable call would be skipped.
                arguments = bundleOf()
            }
        }

        @JvmStatic
        fun newInstanceWithDeepLink(deepLink: ParcelableState<AlertDeepLinkWrapper>): AlertsHostFragment {
            return AlertsHostFragment().apply {
                arguments = bundleOf(
                    "arg_deep_link" to deepLink
                )
            }
        }
    }
}
