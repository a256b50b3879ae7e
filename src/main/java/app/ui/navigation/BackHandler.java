/*
 * Lets a fragment take over back presses; FragmentNavigator asks canHandleBack on the fragment of
 * the top screen.
 */
package app.ui.navigation;

public interface BackHandler {

  boolean isBlocking();

  public boolean canHandleBack();
}
