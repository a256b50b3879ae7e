/*
 * Maps route tags to fragment transactions inside a content picker. Four routes read a picker type
 * from the bundle key "picker_type", and "root", "favourite_folder" and "folder" throw when it is
 * missing; the folder routes also read a FolderItem under "folder". Those three replace the
 * container's fragment under a tag equal to the route, while "search" adds one. "folder_create"
 * and "files" show nothing new and instead act on a fragment already shown under the tags "folder"
 * and "root". Unknown tags are ignored.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.garrito.kiteworks.presentation.cleanPresentation.base.navigation.MVVMRouter;

import app.events.FileFilter;
import app.folder.content.presenter.FolderContentPresenter;
import app.model.FolderItem;
import files.picker.content.ContentPickerFragment;
import app.home.favorites.FavoriteContentFragment;
import app.search.SearchFragment;
import files.picker.PickerTabsFragment;

public class ContentPickerRouter extends MVVMRouter {

    public ContentPickerRouter(@NonNull LifecycleOwner lifecycleOwner,
                               @NonNull FragmentManager fragmentManager,
                               @IdRes int containerId) {
        super(lifecycleOwner, fragmentManager, containerId);
    }

    @Override
    public void present(@NonNull String tag, @Nullable Bundle bundle) {
        switch (tag) {
            case "root": {
                // -1 marks absence for both a missing bundle and a missing key, so an explicitly
                // stored -1 is rejected too.
                int pickerType = -1;
                if (bundle != null) pickerType = bundle.getInt("picker_type", -1);

                if(pickerType == -1) throw new RuntimeException("pickerType can't be null");

                replaceFragment(PickerTabsFragment.newInstance(pickerType), "root");
                break;
            }

            case "favourite_folder": {
                int pickerType = -1;
                if (bundle != null) pickerType = bundle.getInt("picker_type", -1);

                if(pickerType == -1) throw new RuntimeException("pickerType can't be null");

                // The picker type is reduced to a boolean that is true only for type 1.
                replaceFragment(FavoriteContentFragment.newInstance(true,
                        pickerType == 1), "favourite_folder");
                break;
            }

            case "folder": {
                FolderItem folderEntryModel = null;
                // The folder is checked before the picker type, so when both are missing the
                // folder error is the one thrown.
                if (bundle != null) folderEntryModel = bundle.getParcelable("folder");

                if(folderEntryModel == null) throw new RuntimeException("folderEntryModel can't be null");

                int pickerType = -1;
                if (bundle != null) pickerType = bundle.getInt("picker_type", -1);

                if(pickerType == -1) throw new RuntimeException("pickerType can't be null");

                replaceFragment(ContentPickerFragment.newInstance(
                        folderEntryModel, null, true, true, pickerType), "folder");
                break;
            }

            case "search": {
                FolderItem searchFolderModel = null;
                if (bundle != null) searchFolderModel = bundle.getParcelable("folder");

                int pickerType = -1;
                if (bundle != null) pickerType = bundle.getInt("picker_type", -1);

                // Only types 1 and 2 add a fragment; any other value, including a missing one,
                // makes this route do nothing. Type 1 searches with FileFilter.FOLDERS, globally
                // or within the given folder. Type 2 ignores any folder and searches with
                // FileFilter.FILES.
                if(pickerType == 1){
                    if(searchFolderModel == null){
                        addFragment(SearchFragment.newGlobalInstance(FileFilter.FOLDERS), "search");
                    }else{
                        addFragment(SearchFragment.newFolderInstance(searchFolderModel, FileFilter.FOLDERS), "search");
                    }
                }
                if(pickerType == 2){
                    addFragment(SearchFragment.newPickerInstance(FileFilter.FILES), "search");
                }
                break;
            }

            case "folder_create": {
                // if the folder fragment is shown apply the create action
                Fragment fragment = fragmentManager.findFragmentByTag("folder");
                if(fragment instanceof FolderContentPresenter){
                    ((FolderContentPresenter)fragment).launchAddAction(4096);
                }
                break;
            }

            case "files": {
                // if the root fragment is shown select its files tab
                Fragment fragment = fragmentManager.findFragmentByTag("root");
                if(fragment instanceof PickerTabsFragment){
                    ((PickerTabsFragment)fragment).selectFilesTab();
                }
                break;
            }

        }
    }

}
