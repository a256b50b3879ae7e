package app.alerts.callbacks

/**
 * Callbacks from the alerts screen for retrying and for picking a filter.
 */
interface AlertActionListener {
    fun onRetry()
    fun onFilterSelected(filter: String)
}
