/*
 * Loads the folders above a workspace item. The item is mapped to a WorkspaceEntity, the handler
 * chosen by its enterprise flag fetches the parent folders, and the list is mapped back to
 * WorkspaceItems inside a Result.
 */
package app.counters;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.events.WorkspaceHandlerProvider;
import app.mapper.WorkspaceMapper;
import app.model.WorkspaceItem;
import app.util.result.Result;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class FolderLoader {

  public WorkspaceHandlerProvider api;
  public WorkspaceMapper mapper;

  public FolderLoader(WorkspaceHandlerProvider api, WorkspaceMapper mapper) {
    this.api = api;
    this.mapper = mapper;
  }

  /**
   * Failures of getParentFolders or of the output mapping arrive as Result.failure through onSuccess,
   * not through onError.
   */
  public Single<Result<List<WorkspaceItem>, Throwable>> getFolders(WorkspaceItem input) {
    return Single
        .create((SingleEmitter<Result<List<WorkspaceItem>, Throwable>> emitter) -> {
          // This mapping runs before the try, so an exception here is not wrapped in
          // Result.failure; it reaches the subscriber through onError instead.
          WorkspaceEntity workspaceEntity = mapper.toInput(input);
          try {
            List<FolderEntity> list = api.getWorkspaceHandlerFor(input.isEnterprise())
                .getParentFolders(workspaceEntity);
            emitter.onSuccess(Result.success(mapper.toOutputList(list)));
          } catch (Exception e) {
            emitter.onSuccess(Result.failure(e));
          }
        });
  }
}
