/*
 * Injection contract for several file-list fragments and the folder content presenter, all served
 * by one component made through the shared builder setters.
 */
package app.di.injector.folder;

import app.di.builder.ComponentBuilder;
import app.files.offline.OfflineFilesFragment;
import files.content.folder.FolderContentFragment;
import app.folder.content.presenter.FolderContentPresenter;
import app.home.favorites.FavoriteContentFragment;
import app.recent.ui.RecentFilesFragment;

public interface PickerComponent {

    interface PickerComponentBuilder extends ComponentBuilder<PickerComponentBuilder> {
        PickerComponent build();
    }

    /**
     * Takes the RecentFilesFragment from the h.a.b.h.b.n.recent package, a different type from the
     * imported RecentFilesFragment handled by the last overload.
     */
    void inject(h.a.b.h.b.n.recent.RecentFilesFragment fragment);

    void inject(OfflineFilesFragment offlineFilesFragment);

    void inject(FolderContentFragment recentFilesFragment);

    /**
     * Named inject2 rather than inject, so callers must use that name for the favorites fragment
     * and the presenter.
     */
    void inject2(FavoriteContentFragment favoriteContentFragment);

    void inject2(FolderContentPresenter folderContentPresenter);

    void inject(RecentFilesFragment recentFilesFragment);
}
