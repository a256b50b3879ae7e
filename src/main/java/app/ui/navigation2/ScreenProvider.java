package app.ui.navigation2;

import app.ui.navigation.Navigator;

/**
 * Supplies a navigator of type T through newScreen.
 */
public interface ScreenProvider<T extends Navigator> {
    T newScreen();
}
