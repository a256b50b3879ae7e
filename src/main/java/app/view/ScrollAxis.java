/*
 * The two axes along which scrolling can run: horizontal, vertical.
 */
package app.view;

public enum ScrollAxis {
    HORIZONTAL,
    VERTICAL
}
