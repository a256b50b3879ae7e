/*
 * A selectable list row for one file. Equality and hashCode go only by the task tag key, while
 * getItemId joins prefix and name, so two rows can share an item id yet differ as objects. Rank,
 * loading result and error are mutable; result and error start null until set. Content comparison
 * and selectability are handed to the ItemComparisons and ItemDefaults helpers.
 */
package app.file.core;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;

import app.download.state.FileLoadingState;
import app.selection.diff.ItemComparisons;
import app.selection.item.ItemDefaults;
import app.selection.item.SelectableItem;
import app.task.core.TaskTag;

public class FileItem implements SelectableItem {

    public final String name;
    public final TaskTag key;
    public final String prefix;
    public int rank;
    @Nullable
    public FileLoadingState result;
    @Nullable
    public Throwable error;

    public FileItem(TaskTag key, String name, String prefix, long size, FileSystemMetaDataEntity.Status status, int rank) {
        this.name = name;
        this.key = key;
        this.prefix = prefix;
        this.rank = rank;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    @Override
    public boolean contentEquals(Object other) {
        return ItemComparisons.isSameInstance(this, other);
    }

    /**
     * Name, prefix, rank, result and error are ignored here, so a row whose state changed still
     * equals its older copy with the same key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileItem)) {
            return false;
        }
        FileItem that = (FileItem) o;
        return key.equals(that.key);
    }

    @Nullable
    public FileLoadingState getResult() {
        return result;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public String getItemId() {
        // Plain concatenation with no separator, e.g. prefix "docs/" and name "a.txt" give
        // "docs/a.txt".
        return prefix + name;
    }

    public TaskTag getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setResult(FileLoadingState result) {
        this.result = result;
    }

    @Override
    public int getViewType() {
        return 1021;
    }

    @Override
    public boolean isSelectable() {
        return ItemDefaults.isSelectableByDefault(this);
    }

    @Override
    public int contentHash() {
        return ItemComparisons.identityHash(this);
    }
}
