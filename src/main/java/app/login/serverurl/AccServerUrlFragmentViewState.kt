/*
 * Mutable holder for the server name the login screen edits, plus display fields.
 */
package app.login.serverurl

data class AccServerUrlFragmentViewState(var serverName: String?, val canEditServerName: Boolean, val packageVersionName: String)
