package h.a.b.g.e.k.sort;

import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.Comparator;

/**
 * Compare two {@link WorkspaceEntity} instances by modified date (descending or ascending).
 */

public class WorkspaceModifiedComparator implements Comparator<WorkspaceEntity> {

    public boolean ascending;

    /**
     * Constructs the comparator.
     *
     * @param ascending determines the sort order.
     */
    public WorkspaceModifiedComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compare two workspaces by modified date.
     *
     * @param lhs one workspace entity.
     * @param rhs the other workspace entity.
     * @return a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compare(final WorkspaceEntity lhs, final WorkspaceEntity rhs) {
        // The modified values are boxed, so a null on either side makes compareTo throw a
        // NullPointerException.
        Long lhsModified = lhs.getModified();
        Long rhsModified = rhs.getModified();

        // When ascending, the smaller value comes first.
        if (ascending) {
            return lhsModified.compareTo(rhsModified);
        }

        // Swapped operands put the largest modified value first. Equal values still return zero.
        return rhsModified.compareTo(lhsModified);
    }
}
