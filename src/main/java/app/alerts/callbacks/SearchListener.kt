package app.alerts.callbacks

/**
 * Receives the uuid of the alert picked in a search tab.
 */
interface SearchListener {
    fun onAlertSelected(uuid: String)
}
