package h.a.b.g.e.k.sort;

import com.garrito.kiteworks.domain.entity.FileEntity;

import java.util.Comparator;

/**
 * Compare two {@link FileEntity} instances by file size (descending or ascending).
 */

public class FileSizeComparator implements Comparator<FileEntity> {

    /**
     * Read on every compare call, so changing it mid-sort can break the sort.
     */
    public boolean ascending;

    /**
     * Constructs the comparator.
     *
     * @param ascending determines the sort order.
     */
    public FileSizeComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compare two files by file size.
     *
     * @param lhs one file.
     * @param rhs the other file.
     * @return a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compare(FileEntity lhs, FileEntity rhs) {
        // The sizes are boxed, so a null size on either side makes compareTo throw a
        // NullPointerException.
        Long lhsSize = lhs.getSize();
        Long rhsSize = rhs.getSize();

        if (ascending) {
            return lhsSize.compareTo(rhsSize);
        }

        // Swapping the operands reverses the order. Equal sizes still return zero, so a
        // ComparatorChain can break the tie.
        return rhsSize.compareTo(lhsSize);
    }
}
