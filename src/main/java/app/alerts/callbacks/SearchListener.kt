package app.alerts.callbacks

/**
 * Receives the search text each time it changes.
 */
interface SearchListener {
    fun onQueryChanged(query: String)
}
