/*
 * Lifecycle stage that every StatusEvent reports to its observers.
 */
package app.events.file

enum class EventStatus {
    ERROR,
    PROCESSING,
    FINISHED
}
