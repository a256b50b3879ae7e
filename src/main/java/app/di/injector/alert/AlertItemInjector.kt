/*
 * Injects an AlertsListFragment; CoreComponent hands it out as alertItemInjector.
 */
package app.di.injector.alert

import alerts.list.AlertsListFragment

interface AlertItemInjector {
    fun inject(fragment: AlertsListFragment)
}
