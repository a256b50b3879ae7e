/*
 * Lists the events that can trigger an action, from cursor and mouse input to focus, page and form
 * changes.
 */
package app.annotation.action;

/**
 * The different triggering events.
 */
public enum TriggerEvent {
    CURSOR_ENTERS,
    CURSOR_EXITS,
    MOUSE_DOWN,
    MOUSE_UP,
    RECEIVE_FOCUS,
    LOOSE_FOCUS,
    PAGE_OPENED,
    PAGE_CLOSED,
    PAGE_VISIBLE,
    FORM_CHANGED,
    FIELD_FORMAT,
    FORM_VALIDATE,
    FORM_CALCULATE;
}
