/*
 * Three spread choices: single pages, double pages, or automatic selection.
 */
package app.view;

public enum PageSpread {
    SINGLE,
    DOUBLE,
    AUTO
}
