/*
 * Lists the preview modes: view, edit, search and document grid.
 */
package app.preview.fragment

enum class PreviewMode {
    VIEW,
    EDIT,
    SEARCH,
    DOCUMENT_GRID,
}
