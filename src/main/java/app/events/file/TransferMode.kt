/*
 * Tells copy transfers from move transfers, as reported by ErrorEvent.
 */
package app.events.file

enum class TransferMode {
    COPY,
    MOVE
}
