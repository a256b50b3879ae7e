/*
 * Builds the full file menu from entries inherited from FileMenu, using the account session passed
 * in. createMenuItems returns ten of them in a fixed order, from file info down to lock and
 * unlock.
 */
package app.recent.di

import app.model.QueueItem
import app.session.prefs.UserSession
import app.ui.bottomsheet.menu.file.FileMenu

class FileMenuBuilder(
    accountPrefsDataSource: UserSession
) : FileMenu(accountPrefsDataSource) {
    override fun createMenuItems(): ArrayList<QueueItem> {
        val items = ArrayList<QueueItem>()
        items.add(fileInfo)
        items.add(sendFile)
        items.add(copy)
        items.add(move)
        items.add(removeOffline)
        items.add(openIn)
        items.add(delete)
        items.add(rename)
        items.add(lockFile)
        items.add(unlockFile)

        return items
    }
}
