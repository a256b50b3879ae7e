/*
 * Names three dialog kinds: uploading, saving a draft, and saving while offline.
 */
package app.compose

enum class DialogType {
    DIALOG_UPLOADING,
    DIALOG_SAVE_DRAFT,
    DIALOG_SAVE_IF_OFFLINE
}
