package h.a.b.g.e.k.sort;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.Comparator;

/**
 * Compare two {@link WorkspaceEntity} instances by name (descending or ascending).
 */

public class WorkspaceNameComparator implements Comparator<WorkspaceEntity> {

    public boolean ascending;

    /**
     * The no-argument form sorts ascending.
     */
    public WorkspaceNameComparator() {
        this(true);
    }

    public WorkspaceNameComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compare two workspaces by name.
     *
     * @param lhs one workspace entity.
     * @param rhs the other workspace entity.
     * @return a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compare(WorkspaceEntity lhs, WorkspaceEntity rhs) {
        if (ascending) {
            // Names are compared ignoring case, so names differing only in case tie. A null name
            // on either side throws a NullPointerException.
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
        return rhs.getName().compareToIgnoreCase(lhs.getName());
    }

}
