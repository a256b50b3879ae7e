/*
 * Injects an AlertSearchHostFragment; CoreComponent exposes it as alertListInjector.
 */
package app.di.injector.alert

import app.alerts.search.tabs.AlertSearchHostFragment

interface AlertListInjector {
    fun inject(fragment: AlertSearchHostFragment)
}
