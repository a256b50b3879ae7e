/*
 * Injects DetailsAlertActivity; the nested AlertComponent takes an AlertShareFactory through
 * setModule and returns this injector from build.
 */
package app.di.injector.alert

import app.di.alert.AlertShareFactory
import com.garrito.kiteworks.presentation.cleanPresentation.main.alerts.details.DetailsAlertActivity

interface DetailsAlertActivityInjector {

    fun inject(activity: DetailsAlertActivity)

    interface AlertComponent {
        fun setModule(module: AlertShareFactory) : AlertComponent
        fun build() : DetailsAlertActivityInjector
    }
}
