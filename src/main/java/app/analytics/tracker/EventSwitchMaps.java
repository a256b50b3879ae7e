/*
 * Declares an empty final class with no fields or methods.
 */
package app.analytics.tracker;

public final class EventSwitchMaps {

}
