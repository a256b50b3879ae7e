/*
 * Callback interface that receives a loaded list of FileItem values in a single call.
 */
package app.api.remote

import app.model.FileItem

interface ItemListListener {

    fun onItemsLoaded(res: List<FileItem>)
}
