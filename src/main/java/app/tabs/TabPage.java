/*
 * Contract for a tab page: a lookup key and a title string resource.
 */
package app.tabs;

public interface TabPage {
    String getKey();
    int getTitleRes();
}
