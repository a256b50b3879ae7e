/*
 * Pairs two nullable Boolean flags, onlyArchived and onlyRead, as one value.
 */
package app.alert

data class AlertFilter(
    val onlyArchived: Boolean?,
    val onlyRead: Boolean?
)
