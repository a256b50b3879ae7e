/*
 * Hosts the picker's three tabs in order: recent files, files and favorites, built from the picker
 * type stored under "picker_type". Selecting any tab expands the app bar through reloadTabs. The
 * empty overrides give argument-driven tab selection, tab content setup and the header view no
 * behaviour here.
 */
package files.picker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.presentation.cleanPresentation.base.tabs.TabsContainerFragment;
import com.google.android.material.tabs.TabLayout;

import app.home.favorites.FavoriteContentFragment;
import app.recent.ui.RecentFilesFragment;
import app.tabs.TabPagerAdapter;
import app.tabs.TabsBuilder;
import files.content.folder.FolderContentFragment;

public class PickerTabsFragment extends TabsContainerFragment {

    /**
     * Only expands the given fragment's app bar.
     */
    public static void reloadTabs(PickerTabsFragment fragment) {
        fragment.expandAppBar();
    }

    public static PickerTabsFragment newInstance(int type) {
        Bundle args = new Bundle();
        PickerTabsFragment fragment = new PickerTabsFragment();
        args.putInt("picker_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addTabListener() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reloadTabs(PickerTabsFragment.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void selectFilesTab() {
        // Uses the tag that provideTabs registers the files tab under, which is also the key
        // FilePickerFragment returns.
        selectTab(FolderContentFragment.TAG, true);
    }

    @Override
    public void selectTabFromArguments() {
    }

    @Override
    public void setupTabContent() {
    }

    @Override
    public void setHeaderView(@Nullable View view) {
    }

    @Override
    public TabsBuilder provideTabs() {
        int pickerType = getArguments().getInt("picker_type");
        // One factory serves the files tab in both layouts, so every files tab it creates gets the
        // same picker type.
        TabPagerAdapter.TabFactory f = () -> FilePickerFragment.newInstance(pickerType);

        // Type 2 uses the recent-files fragment from app.recent.ui with both flags true. Every
        // other type uses the other recent-files fragment, with its first flag false and its own
        // tag.
        if (pickerType == 2) {
            TabsBuilder builder = new TabsBuilder();
            builder.addTab("RecentFilesFragment", () -> RecentFilesFragment.newInstance(true, true));
            builder.addTab(FolderContentFragment.TAG, f);
            builder.addTab("FavoriteContentFragment", () -> FavoriteContentFragment.newInstance(true, true));
            return builder;
        }

        TabsBuilder builder = new TabsBuilder();
        builder.addTab(h.a.b.h.b.n.recent.RecentFilesFragment.TAG, () -> h.a.b.h.b.n.recent.RecentFilesFragment.newInstance(false, true));
        builder.addTab(FolderContentFragment.TAG, f);
        builder.addTab("FavoriteContentFragment", () -> FavoriteContentFragment.newInstance(true, true));
        return builder;
    }
}
