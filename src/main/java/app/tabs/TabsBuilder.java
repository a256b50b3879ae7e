/*
 * Collects tab keys with their factories through a chainable addTab. Gson's LinkedTreeMap keeps
 * insertion order, and a repeated key replaces its factory.
 */
package app.tabs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public class TabsBuilder {
    public final Map<String, TabPagerAdapter.TabFactory> tabs = new LinkedTreeMap<>();

    // The title is not used.
    public TabsBuilder(@Nullable String title) {
        this();
    }

    public TabsBuilder addTab(@NonNull String tabKey, @NonNull TabPagerAdapter.TabFactory factory) {
        tabs.put(tabKey, factory);
        return this;
    }

    public Map<String, TabPagerAdapter.TabFactory> getTabs() {
        return tabs;
    }

    public TabsBuilder() {}
}
