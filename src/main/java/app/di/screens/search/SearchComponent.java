/*
 * Injection contract for the search fragment and its tab fragments. The component is built through
 * the shared storage and network setters, and one instance can inject both.
 */
package app.di.screens.search;

import app.di.builder.ComponentBuilder;
import app.search.SearchFragment;

import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.BaseSearchTabFragment;

public interface SearchComponent {

    interface SearchComponentBuilder extends ComponentBuilder<SearchComponentBuilder> {
        SearchComponent build();
    }

    void inject(SearchFragment searchFragment);

    void inject(BaseSearchTabFragment fr);
}
