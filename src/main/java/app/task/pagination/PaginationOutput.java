/*
 * Carries one page of results, whether data was loaded, and an optional total item count.
 */
package app.task.pagination;

import java.util.List;

public class PaginationOutput<Output> {

    public boolean dataLoaded;

    /**
     * Stores the caller's list reference directly, so later changes to that list show here.
     */
    public List<Output> output;

    public int totalItemsCount;

    /**
     * Leaves totalItemsCount at 0, so an unset total looks the same as a total of zero.
     */
    public PaginationOutput(boolean dataLoaded, List<Output> output) {
        this.dataLoaded = dataLoaded;
        this.output = output;
    }

    public PaginationOutput(boolean dataLoaded, List<Output> output, int totalItemsCount) {
        this.dataLoaded = dataLoaded;
        this.output = output;
        this.totalItemsCount = totalItemsCount;
    }

    public List<Output> getOutput() {
        return output;
    }

    public int getTotalItemsCount() {
        return totalItemsCount;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public String toString() {
        return "PaginationOutput{" +
                "isDataLoaded=" + dataLoaded +
                ", output=" + output +
                ", totalItemsCount=" + totalItemsCount +
                '}';
    }
}
