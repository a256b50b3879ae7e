package h.a.b.g.e.k.sort;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.Comparator;

/**
 * Compare two {@link WorkspaceEntity} instances by workspace id (descending or ascending).
 */

public class WorkspaceIdComparator implements Comparator<WorkspaceEntity> {

    public boolean ascending;

    /**
     * The no-argument form sorts ascending.
     */
    public WorkspaceIdComparator() {
        this(true);
    }

    public WorkspaceIdComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compare two workspaces by workspace id.
     *
     * @param lhs one workspace entity.
     * @param rhs the other workspace entity.
     * @return a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compare(WorkspaceEntity lhs, WorkspaceEntity rhs) {
        if (ascending) {
            // Ids differing only in letter case compare as equal, and their order is left to the
            // sort or to a later comparator in a chain.
            return lhs.getId().compareToIgnoreCase(rhs.getId());
        }
        return rhs.getId().compareToIgnoreCase(lhs.getId());
    }

}
