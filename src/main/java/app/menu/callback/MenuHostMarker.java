package app.menu.callback;

/**
 * Marker interface.
 */
public interface MenuHostMarker {
}
