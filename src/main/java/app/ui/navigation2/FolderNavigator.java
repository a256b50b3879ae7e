/*
 * Maps screen ids to fragment transactions and unwinds the stack when a shown folder is removed.
 * openScreen replaces the content with a folder screen or the root list, or adds a search screen
 * on top; popRemovedFolders scans the inherited screens list and calls onBackPressed repeatedly.
 */
package app.ui.navigation2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.events.FileFilter;
import app.folder.content.presenter.FolderContentPresenter;
import app.model.FolderItem;
import app.search.SearchFragment;
import app.ui.navigation.FragmentNavigator;
import app.ui.navigation.ScreenEntry;
import files.content.folder.FolderContentFragment;

import java.util.List;
import java.util.ListIterator;

public class FolderNavigator extends FragmentNavigator {

    public FolderNavigator(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void openScreen(String id, @Nullable Bundle arguments) {
        // Ids other than folder, search and root match no case and do nothing.
        switch (id) {
            case "folder": {
                // The folder is required under "folder"; a missing bundle or value throws.
                FolderItem folderItem = arguments != null ? arguments.getParcelable("folder") : null;
                if (folderItem != null) {
                    replaceFragment(FolderContentPresenter.newInstance(folderItem, true, true),"folder");
                } else {
                    throw new RuntimeException("folderEntryModel can't be null");
                }
                break;
            }

            // A folder in the arguments scopes the search to it, otherwise it is global; either
            // way the search screen is added, not replaced.
            case "search":
                FolderItem folder = arguments != null ? arguments.getParcelable("folder") : null;
                if (folder != null)
                    addFragment(SearchFragment.newFolderInstance(folder, FileFilter.ALL_CONTENT), "search");
                else
                    addFragment(SearchFragment.newGlobalInstance(FileFilter.ALL_CONTENT), "search");
                break;

            case "root":
                // Pops the back stack down to and including any entry named "root"; if none exists
                // nothing is popped.
                fragmentManager.popBackStack("root", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(FolderContentFragment.newInstance(), "root");
                break;
        }
    }

    // Goes back past the deepest active screen that shows the removed folder.
    public void popRemovedFolders(Bundle arguments) {
        List<ScreenEntry> screens = this.screens;
        if (screens == null || screens.size() == 0)
            return;

        String deletedId = arguments.getString("removed_item");
        int removeIndex = 0;
        boolean doRemove = false;
        // count is the 1-based position from the end of the list and grows for every screen,
        // active or not.
        int count = 0;
        ListIterator<ScreenEntry> reverse = this.screens.listIterator(this.screens.size());
        while (reverse.hasPrevious()) {
            count++;
            ScreenEntry fragmentModel = reverse.previous();

            if (!fragmentModel.isActive())
                continue;

            if (fragmentModel.getArguments() == null || !fragmentModel.getArguments().containsKey("folder"))
                continue;

            FolderItem entry = fragmentModel.getArguments().getParcelable("folder");
            if (entry == null)
                continue;

            if (TextUtils.equals(deletedId, entry.getId())) {
                // Later matches lie deeper, so max keeps the deepest. Example: screens [root, A, B
                // showing X, C] with X removed gives C count 1 and B count 2, so removeIndex is 2.
                removeIndex = Math.max(removeIndex, count);
                doRemove = true;
            }
        }

        // One onBackPressed per counted entry; nothing happens when no active screen matched.
        while (doRemove && removeIndex > 0) {
            removeIndex--;
            onBackPressed();
        }
    }
}
