/*
 * Carries the server and email values that SettingsMigrator passes to each migration step.
 */
package app.prefs.store

data class MigrationUserData(
    val server: String,
    val email: String
)
