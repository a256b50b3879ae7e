/*
 * For each broadcast it receives, injects its dependencies from the app component. If a session is
 * open and the device flags report a tablet, it logs the user out with the dangerous-device
 * reason.
 */
package com.garrito.kiteworks.presentation.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.session.events.SessionEvent as LogoutReason
import app.session.SessionFlags
import app.di.ComponentHolder
import com.garrito.kiteworks.presentation.android.App
import javax.inject.Inject

class AppManagerReceiver: BroadcastReceiver() {

    @Inject
    lateinit var deviceSettingsDataSource: SessionFlags

    override fun onReceive(context: Context, intent: Intent) {
        // Falls back to ComponentHolder when the App instance has no core component yet.
        val appComponent = App.getInstance().coreComponent ?: ComponentHolder.getAppComponent(context)
        appComponent.injectAppManagerReceiver(this)

        val notificationComponent = appComponent.sessionController
        if (notificationComponent.getCurrentSession() != null) {
            if (deviceSettingsDataSource.isTablet) {
                val logoutReason = LogoutReason.dangerousDevice()
                // Subscribes with no handlers, so the logout runs without anyone waiting on it and
                // its outcome is not checked here.
                notificationComponent.logout(logoutReason).subscribe()
            }
        }
    }
}
