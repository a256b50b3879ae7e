/*
 * Copies or moves a workspace item into a destination folder after a chain of checks, and reports
 * the outcome as a Single of Result. execute defers all work until subscription. runTransfer then
 * chains the checks in a fixed order: the enterprise transfer rules, the offline check, the
 * permission check on the shared MoveTarget, and the duplicate-name lookup. Once the combined
 * result succeeds, dispatch picks copyFile, moveFile or moveFolder. Each of those starts a task
 * through the TaskCoordinator, using a task factory method that reads the fields set in the
 * constructor.
 */
package file.transfer;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.analytics2.AnalyticsTracker;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.download.content.FileRepositoryApi;
import app.platform.NetworkMonitor;
import app.util.result.Result;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.move.target.ActionError;
import app.move.target.MoveTarget;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import task.binding.TaskCoordinator;
import task.binding.TaskExecutionBuilder;
import app.file.CopyTask;
import app.file.MoveCommitTask;
import app.file.MoveTask;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class CopyMoveUseCase {
    //region enums
    public enum TransferType {
        /**
         * getOperationCode maps COPY to 12 and MOVE to 13. dispatch always sends COPY to copyFile,
         * whatever the entity type of the source.
         */
        COPY,
        MOVE
    }
    //endregion

    //region constructor
    public CopyMoveUseCase(FileHandlerProvider storage, AnalyticsTracker repository, TaskCoordinator taskManager, FolderMapper entity, FileMapper folder, WorkspaceHandlerProvider entityRepository, MoveTarget transferHelper, NetworkMonitor connectivity) {
        this.storage = storage;
        this.repository = repository;
        this.taskManager = taskManager;
        this.entityRepository = entityRepository;
        this.transferHelper = transferHelper;
        this.connectivity = connectivity;
    }
    //endregion

    //region encapsulation
    public Single<Result<Void, ActionError>> execute(FolderItem destination, WorkspaceItem source, TransferType transferType, boolean shouldCheckDuplicates) {
        // Nothing runs until the Single is subscribed. Single.create routes an exception thrown by
        // runTransfer to onError, so such a failure arrives as a Single error rather than as a
        // Result failure.
        return Single.create(emitter -> runTransfer(destination, source, transferType, shouldCheckDuplicates, emitter));
    }
    //endregion

    //region internal
    private void runTransfer(FolderItem destination, WorkspaceItem source, TransferType transferType, boolean checkDuplicates, SingleEmitter<Result<Void, ActionError>> emitter) throws Exception {
        // Each later step is passed as a lambda, so it is evaluated only when orElseGet calls it.
        // The permission step also sets the helper's target as a side effect.
        Result<Void, ActionError> result = checkTransferAllowed(destination, source, transferType)
                .orElseGet(this::checkOnline)
                .orElseGet(() -> startCopyOrMove(source, destination, transferType))
                .orElseGet(() -> checkDuplicates(source, destination, checkDuplicates));
        // Within this flow the task is started only through onSuccess of the combined result. The
        // emitter then receives that same result through peek.
        result.onSuccess(v -> onChecksPassed(destination, source, transferType, v));
        result.peek(emitter::onSuccess);
    }

    /**
     * Example: an enterprise source moved into an enterprise folder gives EC_TO_EC_MOVE. A
     * non-enterprise folder copied into an enterprise folder gives FOLDER_TO_EC. A non-enterprise
     * file sent to a non-enterprise folder succeeds with a null value.
     */
    public final Result<Void, ActionError> checkTransferAllowed(FolderItem destination, WorkspaceItem source, TransferType transferType) {
        if (destination.isEnterprise() && source.isEnterprise()) {
            if (transferType == TransferType.COPY) {
                return Result.failure(ActionError.EC_TO_EC_COPY);
            } else if (transferType == TransferType.MOVE) {
                return Result.failure(ActionError.EC_TO_EC_MOVE);
            }
        }

        // A folder source may not go into an enterprise destination, whether it is copied or
        // moved.
        if (destination.isEnterprise() && source.isFolder()) {
            return Result.failure(ActionError.FOLDER_TO_EC);
        }

        return Result.success(null);
    }

    public final Result<Void, ActionError> checkOnline() {
        // Only the OFFLINE network type fails; every other value of currentType passes.
        if (connectivity.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            return Result.failure(ActionError.OFFLINE);
        }

        return Result.success(null);
    }

    private Result<Void, ActionError> startCopyOrMove(WorkspaceItem source, FolderItem destination, TransferType transferType) {
        return prepareCopyOrMove(source, destination, transferType);
    }

    private Result<Void, ActionError> checkDuplicates(WorkspaceItem source, FolderItem destination, boolean checkDuplicates) {
        return validateNoDuplicates(source, destination, checkDuplicates);
    }

    /**
     * The Void value of the successful result is ignored; only the arguments captured from execute
     * are used.
     */
    private void onChecksPassed(FolderItem destination, WorkspaceItem source, TransferType transferType, Void v) {
        dispatch(destination, source, transferType);
    }

    /**
     * Sets the source on the shared MoveTarget, then asks it to check permission on the
     * destination with 12 for COPY or 13 for MOVE. Because transferHelper is a field, the target
     * set here is shared by every transfer run through this instance.
     */
    public final Result<Void, ActionError> prepareCopyOrMove(WorkspaceItem source, FolderItem destination, TransferType transferType) {
        transferHelper.setTarget(source);
        return transferHelper.checkPermission(destination, getOperationCode(transferType));
    }

    /**
     * Folders, and calls with checkDuplicates false, succeed without any lookup. For a file, a
     * name match from fileExists yields FILE_EXISTS_COPYMOVE. Any exception from the lookup
     * becomes UNKNOWN_ERROR with the exception attached.
     */
    public final Result<Void, ActionError> validateNoDuplicates(WorkspaceItem source, FolderItem destination, boolean checkDuplicates) {
        // only a file with the same name in the destination is reported as a duplicate
        if (checkDuplicates && source.isFile()) {
            try {
                if (fileExists(destination, source.getName())) {
                    return Result.failure(ActionError.FILE_EXISTS_COPYMOVE);
                }
            } catch (Exception e) {
                ActionError error = ActionError.UNKNOWN_ERROR;
                error.setThrowable(e);
                return Result.failure(error);
            }
        }

        return Result.success(null);
    }

    /**
     * MOVE splits on getEntityType: FOLDER goes to moveFolder and any other type to moveFile. A
     * null transferType makes the switch throw NullPointerException.
     */
    public final void dispatch(FolderItem destination, WorkspaceItem source, CopyMoveUseCase.TransferType transferType) {
        switch(transferType) {
            case COPY:
                copyFile(destination, source);
                break;
            case MOVE:
                if (source.getEntityType() == WorkspaceEntity.EntityType.FOLDER) {
                    moveFolder(destination, source);
                } else {
                    moveFile(destination, source);
                }
                break;
        }
    }

    /**
     * Casts source to FolderItem, so a FOLDER-typed source that is not a FolderItem instance
     * throws ClassCastException. createFolderTask is handed over as the task factory, the params
     * carry the folder and the destination id, and the start callback does nothing.
     */
    public final void moveFolder(FolderItem destination, WorkspaceItem source) {
        TaskTag tag = TaskTag.createWithIntTag(1164538243, MoveCommitTask.class).build();
        MoveCommitTask.Params callback = new MoveCommitTask.Params((FolderItem) source, destination.getId());

        TaskExecutionBuilder builder = taskManager.createExecutionBuilder(tag, this::createFolderTask);
        builder.setStartCallback(res -> {});
        builder.build().start(callback);
    }

    /**
     * Same pattern as moveFolder but with MoveTask. The params carry the whole destination and the
     * source cast to FileItem, and createFileTask is the task factory.
     */
    public final void moveFile(FolderItem destination, WorkspaceItem source) {
        TaskTag tag = TaskTag.createWithIntTag(17657654, MoveTask.class).build();
        MoveTask.Params callback = new MoveTask.Params(destination, (FileItem)source);

        TaskExecutionBuilder builder = taskManager.createExecutionBuilder(tag, this::createFileTask);
        builder.setStartCallback(res -> {});
        builder.build().start(callback);
    }

    /**
     * The repository is chosen from the destination's enterprise flag before the builder is made,
     * then captured by the factory lambda, so the copy task works against the destination's side.
     * The source must be a FileItem, or the cast throws ClassCastException.
     */
    public final void copyFile(FolderItem destination, WorkspaceItem source) {
        TaskTag tag = TaskTag.createWithIntTag(27654614, CopyTask.class).build();
        CopyTask.Params callback = new CopyTask.Params(destination, (FileItem)source);

        FileRepositoryApi repo = storage.getFileHandlerFor(destination.isEnterprise());

        TaskExecutionBuilder builder = taskManager.createExecutionBuilder(tag, () -> {
            return createStorageTask(repo);
        });
        builder.setStartCallback(res -> {});
        builder.build().start(callback);
    }

    // operation code handed to the permission check
    public final int getOperationCode(CopyMoveUseCase.TransferType transferType) {
        // MOVE maps to 13. COPY, and through default any other value, maps to 12. A null value
        // throws NullPointerException from the switch.
        switch(transferType) {
            case MOVE:
                return 13;
            case COPY:
            default:
                return 12;
        }
    }

    /**
     * Builds a new MoveTask from the file handler provider and the analytics tracker on each call.
     */
    private Task createFileTask() {
        return new MoveTask(storage, repository);
    }

    /**
     * Builds a new MoveCommitTask from the workspace handler provider and the analytics tracker on
     * each call.
     */
    private Task createFolderTask() {
        return new MoveCommitTask(entityRepository, repository);
    }

    private Task createStorageTask(FileRepositoryApi repo) {
        return new CopyTask(repo, repository);
    }

    /**
     * Throws whatever the repository lookup throws, and validateNoDuplicates turns that into
     * UNKNOWN_ERROR. Any non-null findFile result counts as an existing file.
     */
    public final boolean fileExists(FolderItem destination, String fileName) throws Exception {
        // look up a file with this name in the destination folder
        FileRepositoryApi repo = storage.getFileHandlerFor(destination.isEnterprise());
        return repo.findFile(destination.getId(), fileName) != null;
    }
    //endregion

    //region members
    public FileHandlerProvider storage;
    /**
     * Analytics tracker handed to every task this class creates.
     */
    public AnalyticsTracker repository;
    public TaskCoordinator taskManager;
    /**
     * Shared across calls; prepareCopyOrMove replaces its target on every transfer.
     */
    public MoveTarget transferHelper;
    public WorkspaceHandlerProvider entityRepository;
    /**
     * Read once per transfer by checkOnline.
     */
    public NetworkMonitor connectivity;
    //endregion
}
