/*
 * Query host that can also hand out its search tab registry.
 */
package app.search;

import app.lifecycle.ViewWrapper;
import app.tabs.TabsBuilder;

public interface SearchFragmentContract extends SearchQueryHost, ViewWrapper.WrapperBridge {
    TabsBuilder getTabRegistry();
}
