/*
 * Sets the given UserSession on a TabsContainerFragment's session field.
 */
package app.tabs;

import com.garrito.kiteworks.presentation.cleanPresentation.base.tabs.TabsContainerFragment;

import app.session.UserSession;

public final class TabsFragmentInjector {
    public static void injectFragment(TabsContainerFragment instance, UserSession session) {
        instance.session = session;
    }
}
