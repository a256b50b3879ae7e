/*
 * Pairs a task callback with an optional filter and forwards add and remove events for the tasks
 * the filter accepts. When the filter is null, it forwards them for all tasks. Equality and hash
 * code use the callback alone, so a list lookup can find an entry by callback without knowing its
 * filter.
 */
package app.task.events;

import androidx.annotation.Nullable;

import app.task.core.TaskTag;
import app.ui.common.predicate.Predicate;

public class FilteredListener {

    @Nullable
    public final Predicate<TaskTag> filter;

    public final TaskRegistry.Callback callback;

    public FilteredListener(@Nullable final Predicate<TaskTag> filter, final TaskRegistry.Callback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FilteredListener.class != o.getClass()) {
            return false;
        }
        // The filter is ignored, so two entries with the same callback and different filters count
        // as equal.
        return callback.equals(((FilteredListener) o).callback);
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }

    public void notifyAdded(final TaskTag projectEntity) {
        // A null filter passes every task.
        if (filter != null) {
            if (filter.apply(projectEntity)) {
                callback.onAdded(projectEntity);
            }
        } else {
            callback.onAdded(projectEntity);
        }
    }

    public void notifyRemoved(final TaskTag projectEntity) {
        if (filter != null) {
            if (filter.apply(projectEntity)) {
                callback.onRemoved(projectEntity);
            }
        } else {
            callback.onRemoved(projectEntity);
        }
    }
}
