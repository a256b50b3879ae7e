/*
 * Adds a load-type code to the loading-flag config for pagination tasks.
 */
package app.task.pagination;

import app.task.oneshot.OneShotTask;

public class PaginationTaskConfig extends OneShotTask.OneShotTaskConfig {

    /**
     * Only 1 and 4 are checked below; the default 0 or any other value makes both checks false.
     */
    public int loadType;

    public boolean isLoadingMore() {
        return loadType == 4;
    }

    public boolean isInitialLoad() {
        return loadType == 1;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    @Override
    public String toString() {
        return "PaginationTaskConfig{" +
                "loadType=" + loadType +
                ", loading=" + loading +
                '}';
    }
}
