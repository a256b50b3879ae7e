package app.alerts.callbacks

/**
 * Callbacks from the alerts screen for opening search and for picking an alert.
 */
interface AlertActionListener {
    fun onSearchSelected()
    fun onAlertSelected(uuid: String)
}
