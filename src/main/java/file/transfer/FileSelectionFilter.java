/*
 * Screens a list of upload items for a destination folder and reports either the remaining list or
 * an ActionError as a Single of Result. excludeFiltered drops items whose names end with any
 * extension in the session's excluded set. It fails when all items are excluded, or when some are
 * and partial uploads are not allowed. The surviving list is then passed item by item to the
 * FileUploader's addFileFromUri, where a read failure becomes PERMISSION_READ_STORAGE.
 */
package file.transfer;

import app.events.FileUploader;
import app.session.prefs.UserSession;
import app.util.result.Result;
import app.move.target.ActionError;
import app.upload.summary.UploadSummaryItem;
import app.model.FolderItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FileSelectionFilter {
    //region constructor
    public FileSelectionFilter(FileUploader fileSystem, UserSession exclusionRules) {
        this.fileSystem = fileSystem;
        this.exclusionRules = exclusionRules;
    }
    //endregion

    //region encapsulation
    public Single<Result<List<UploadSummaryItem>, ActionError>> filterFiles(FolderItem destination, List<UploadSummaryItem> files, boolean allowPartial) {
        // Work runs on subscription, and an exception thrown inside filterAndCheck becomes the
        // Single's error.
        return Single.create(emitter -> filterAndCheck(files, allowPartial, destination, emitter));
    }
    //endregion

    //region internal
    private void filterAndCheck(List<UploadSummaryItem> files, boolean allowPartial, FolderItem folder, SingleEmitter<Result<List<UploadSummaryItem>, ActionError>> emitter) throws Exception {
        // verifyResultPermissions reads the list back out of this result. That list is the
        // argument list with its excluded items already removed.
        Result<List<UploadSummaryItem>, ActionError> filtered = excludeFiltered(files, allowPartial);
        Result<List<UploadSummaryItem>, ActionError> result = filtered
                .orElseGet(() -> verifyResultPermissions(filtered, folder));
        result.peek(emitter::onSuccess);
    }

    // 1. check file exclusion:
    public final Result<List<UploadSummaryItem>, ActionError> excludeFiltered(List<UploadSummaryItem> files, boolean allowPartial) {
        final List<UploadSummaryItem> filteredFiles = new ArrayList<>();
        final Set<String> rules = exclusionRules.getExcludedFileExtensions();

        for (UploadSummaryItem file : files) {
            if (isExcluded(file, rules)) {
                filteredFiles.add(file);
            }
        }

        if (filteredFiles.size() == files.size()) {
            return Result.failure(ActionError.FILES_EXCLUDED_SINGLE);
        }

        if (filteredFiles.size() > 0 && filteredFiles.size() < files.size() && !allowPartial) {
            return Result.failure(ActionError.FILES_EXCLUDED_MULTIPLE);
        }

        // Removes items from the caller's list itself, so that list must support removal, and the
        // success value is that same list object.
        files.removeAll(filteredFiles);

        return Result.success(files);
    }

    /**
     * Plain case-sensitive suffix match with String.endsWith: a rule ".pdf" matches "a.pdf" but
     * not "a.PDF". An empty rule set excludes nothing.
     */
    public final boolean isExcluded(UploadSummaryItem file, Set<String> rules) {
        for (String rule : rules) {
            if (file.getName().endsWith(rule)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unwraps the list from res with an unchecked cast; filterAndCheck calls it with the result of
     * excludeFiltered.
     */
    private Result verifyResultPermissions(Result res, FolderItem folder) {
        return checkReadPermissions((List<UploadSummaryItem>)res.getValue(), folder);
    }

    // 2. check file permission:
    private void checkPermissions(FolderItem destination, List<UploadSummaryItem> files) {
        checkReadPermissions(files, destination);
    }

    /**
     * Calls addFileFromUri for each item in list order, passing the destination id, its enterprise
     * flag, the item's name and URI, and false. The first Throwable stops the loop, so earlier
     * items have already been passed on. A SecurityException or FileNotFoundException maps to
     * PERMISSION_READ_STORAGE and anything else to UNKNOWN_ERROR, with the cause attached.
     */
    public final Result<List<UploadSummaryItem>, ActionError> checkReadPermissions(List<UploadSummaryItem> files, FolderItem destination) {
        for (UploadSummaryItem file : files) {
            try {
                fileSystem.addFileFromUri(destination.getId(), destination.isEnterprise(), file.getName(), file.getUri(), false);
            } catch (Throwable exception) {
                ActionError error;

                if (exception instanceof SecurityException || exception instanceof FileNotFoundException) {
                    error = ActionError.PERMISSION_READ_STORAGE;
                } else {
                    error = ActionError.UNKNOWN_ERROR;
                }

                error.setThrowable(exception);

                return Result.failure(error);
            }
        }

        return Result.success(files);
    }
    //endregion

    //region members
    public FileUploader fileSystem;
    /**
     * Supplies the excluded-extension set, read afresh on each excludeFiltered call.
     */
    public UserSession exclusionRules;
    //endregion
}
