/*
 * Receives taps on an alert row's body or its share button.
 */
package app.alerts.list

import app.model.AlertModel

interface AlertItemListener {
    fun onItemClicked(item: AlertModel)
    fun onShareClicked(item: AlertModel)
}
