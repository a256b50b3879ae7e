/*
 * Routes home-screen navigation tags either to fragment transactions in the container or, for
 * "files", to a tab state change on the shared TabViewModel. Each fragment replaces the current
 * one under a tag equal to the route. Only "folder" demands bundle data and throws without it, and
 * unknown routes do nothing.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.garrito.kiteworks.presentation.cleanPresentation.base.navigation.MVVMRouter;

import app.events.FileFilter;
import home.host.HomeTabsFragment;
import app.search.SearchFragment;
import app.model.FolderItem;
import app.model.MainNavigationModel;
import app.folder.action.viewmodel.TabViewModel;
import app.folder.content.FolderContentFragment;

public class HomeMVVMRouter extends MVVMRouter {

    /**
     * Receives the tab state for the "files" route in place of a fragment transaction.
     */
    @NonNull public final TabViewModel navigator;

    public HomeMVVMRouter(@NonNull LifecycleOwner lifecycleOwner,
                          @NonNull FragmentManager fragmentManager,
                          @IdRes int containerId, @NonNull TabViewModel mainNavigator) {
        super(lifecycleOwner, fragmentManager, containerId);
        this.navigator = mainNavigator;
    }

    @Override
    public void present(@NonNull String routeTo, @Nullable Bundle bundle) {
        switch (routeTo) {
            case "root": {
                if (bundle != null) {
                    // Any bundle takes this path, even one without "home_tab", in which case
                    // getString passes null as the tab.
                    replaceFragment(HomeTabsFragment.newInstanceWithTab(bundle.getString("home_tab")), "root");
                } else {
                    replaceFragment(HomeTabsFragment.newInstance(), "root");
                }
                break;
            }

            case "folder": {
                // Add folderEntryModel fragment on top by replace.
                FolderItem folderEntryModel = null;
                if (bundle != null)
                    folderEntryModel = bundle.getParcelable("folder");

                if (folderEntryModel == null)
                    throw new RuntimeException("folderEntryModel can't be null");

                replaceFragment(FolderContentFragment.newInstanceForFolder(folderEntryModel), "folder");
                break;
            }

            case "files": {
                // The model is configured inside the factory's callback and then handed to
                // navigator, so this route leaves the container's fragments untouched.
                MainNavigationModel model = MainNavigationModel.ModelFactory.create(param -> {
                    param.setMainNavigationMode(3);
                    return null;
                });
                navigator.setTabState(model);
                break;
            }

            case "search": {
                FolderItem searchFolderModel = null;

                if (bundle != null)
                    searchFolderModel = bundle.getParcelable("folder");

                // Without a folder the search is global; with one it is scoped to that folder, and
                // both use FileFilter.ALL_CONTENT. This router replaces the current fragment,
                // whereas ContentPickerRouter adds one.
                if (searchFolderModel == null) {
                    replaceFragment(SearchFragment.newGlobalInstance(FileFilter.ALL_CONTENT), "search");
                } else {
                    replaceFragment(SearchFragment.newFolderInstance(searchFolderModel, FileFilter.ALL_CONTENT), "search");
                }
                break;
            }
        }
    }

}
