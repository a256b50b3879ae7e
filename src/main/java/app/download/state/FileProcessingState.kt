/*
 * Three stages of file processing: not started, running, and finished.
 */
package app.download.state

enum class FileProcessingState {
    FILE_NOT_PROCESSING,
    FILE_PROCESSING,
    FILE_PROCESSING_FINISHED
}
