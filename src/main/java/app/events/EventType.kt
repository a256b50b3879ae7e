/*
 * Kinds of background work an EventTask can be tagged with.
 */
package app.events

enum class EventType {
    SYNC_FILES,
    MAIL_COUNTER,
    POST_RECENT_FILES,
    GET_RECENT_FILES,
    GET_RECENT_FOLDERS,
    ALERT_COUNTER
}
