/*
 * Loads folders and emits them as an Observable of Result lists. When the FileRepository already
 * holds folders, one result with at most limit of them is emitted. Otherwise two results follow:
 * the session's current folder as stored, then the same folder fetched again by id from the
 * workspace handler. Both paths complete the stream after their last item.
 */
package file.transfer;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.WorkspaceHandlerProvider;
import app.account.repo.FileRepository;
import app.session.prefs.UserSession;
import app.util.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FolderListLoader {
    //region constructor
    public FolderListLoader(FileRepository folderSource, UserSession currentFolderStore, WorkspaceHandlerProvider workspaceRepository) {
        this.folderSource = folderSource;
        this.currentFolderStore = currentFolderStore;
        this.workspaceRepository = workspaceRepository;
    }
    //endregion

    //region encapsulation
    public Observable<Result<List<FolderEntity>, Throwable>> listFolders(int limit) {
        // Subscription runs emitFolders. An exception thrown there, such as one from getFolders,
        // goes to onError instead of becoming a Result failure.
        return Observable.create(emitter -> emitFolders(limit, emitter));
    }
    //endregion

    //region internal
    private void emitFolders(int limit, ObservableEmitter<Result<List<FolderEntity>, Throwable>> emitter) throws Exception {
        List<FolderEntity> folders = folderSource.getFolders();

        // An empty source list switches to the fallback path, which emits two items, each a list
        // of zero or one folder.
        if (folders.size() > 0) {
            emitter.onNext(Result.success(takePage(folders, limit)));
            emitter.onComplete();
        }
        else {
            emitter.onNext(loadCurrentFolder());
            emitter.onNext(loadWorkspaceFolder());
            emitter.onComplete();
        }
    }

    /**
     * Copies items in order while the next index is below limit. Example: limit 2 over [a, b, c]
     * gives [a, b], limit 5 over three folders gives all three, and a limit of 0 or less gives an
     * empty list.
     */
    public final List<FolderEntity> takePage(List<FolderEntity> folders, int limit) {
        final List<FolderEntity> page = new ArrayList<>();
        final ListIterator<FolderEntity> iter = folders.listIterator();

        while (iter.hasNext() && iter.nextIndex() < limit) {
            page.add(iter.next());
        }

        return page;
    }

    /**
     * Succeeds with an empty list when the session holds no current folder, and never returns a
     * failure.
     */
    public final Result<List<FolderEntity>, Throwable> loadCurrentFolder() {
        final FolderEntity currentFolder = currentFolderStore.getCurrentFolder();
        final List<FolderEntity> folders = new ArrayList<>();

        if (currentFolder != null) {
            folders.add(currentFolder);
        }

        return Result.success(folders);
    }

    /**
     * Fetches the folder by the stored folder's id through the handler for false. An exception
     * there is returned as a failure Result rather than thrown, so the stream still completes.
     */
    public final Result<List<FolderEntity>, Throwable> loadWorkspaceFolder() {
        final WorkspaceEntity currentFolder = currentFolderStore.getCurrentFolder();
        final List<FolderEntity> folders = new ArrayList<>();

        if (currentFolder != null) {
            try {
                FolderEntity folder = workspaceRepository.getWorkspaceHandlerFor(false).getFolder(currentFolder.getId(), false);

                folders.add(folder);
            } catch (Exception e) {
                return Result.failure(e);
            }
        }

        return Result.success(folders);
    }
    //endregion

    //region members
    public FileRepository folderSource;
    public UserSession currentFolderStore;
    public WorkspaceHandlerProvider workspaceRepository;
    //endregion
}
