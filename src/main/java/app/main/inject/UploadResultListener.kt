/*
 * Callback for an uploaded file's uri, name and new-version flag.
 */
package app.main.inject

interface UploadResultListener {
    fun onFileUploaded(
        uri: String,
        name: String,
        uploadsNewVersion: Boolean
    )
}
