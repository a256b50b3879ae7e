/*
 * Picks one of two FolderCache instances by a flag, returning ecDbDataSource when it is true and
 * the other otherwise.
 */
package app.alerts.repository

import app.alert.store.FolderCache

class AlertDataSourceRouter(val kiteworksDbDataSource: FolderCache,
                            val ecDbDataSource: FolderCache) {

    fun selectDataSource(useEcDataSource: Boolean): FolderCache {
        return if (useEcDataSource) ecDbDataSource else kiteworksDbDataSource
    }

}
