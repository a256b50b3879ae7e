package h.a.b.g.e.k.sort;

import app.model.SharedMember;

import java.util.Comparator;

/**
 * Compare two {@link SharedMember} instances by name (descending or ascending).
 */

public class UserNameComparator implements Comparator<SharedMember> {

    public boolean ascending;

    /**
     * The no-argument form sorts ascending.
     */
    public UserNameComparator() {
        this(true);
    }

    public UserNameComparator(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compare two users by name.
     *
     * @param lhs one member.
     * @param rhs the other member.
     * @return a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     */
    @Override
    public int compare(SharedMember lhs, SharedMember rhs) {
        if (ascending) {
            // Titles are compared ignoring case. A null title on either side throws a
            // NullPointerException from compareToIgnoreCase.
            return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
        }
        return rhs.getTitle().compareToIgnoreCase(lhs.getTitle());
    }

}
